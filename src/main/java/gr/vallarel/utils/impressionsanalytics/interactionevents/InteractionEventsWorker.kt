/*
 * Uploads one staged batch of interaction events. It reads the location from its input data and
 * the JSON batch stored under "input_data_events_" plus its own id, which is the id the repository
 * assigned. It decodes the batch with the same Gson settings, wraps it in an ImpressionTracking
 * stamped with the current time, and sends it through updateUserSettings. Both lateinit fields
 * must be assigned before doWork runs; if one is not, the access throws inside the try and the
 * result is failure.
 */
package gr.vallarel.utils.impressionsanalytics.interactionevents

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import api.UserSettingsApi
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import gr.vallarel.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.request.ImpressionTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking

class InteractionEventsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    lateinit var interactionEventsDataSource: UserSettingsApi
    lateinit var preferenceStore: PreferenceStore

    override suspend fun doWork(): Result {
        // Runs on the IO dispatcher because the work is preference reads and a network call.
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val gson = GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .create()
                val type = object : TypeToken<List<InteractionTracking>>() {}.type

                // A missing location becomes an empty string.
                val location = inputData.getString("input_data_location").orEmpty()

                // If decoding gives null, an empty event list is sent.
                val pendingEvents =
                    preferenceStore.getString("input_data_events_$id", "")
                        .let { gson.fromJson<List<InteractionTracking>>(it, type) }
                        ?: emptyList<InteractionTracking>()

                ImpressionTracking.Builder()
                    .stampNow()
                    .location(location)
                    .events(pendingEvents)
                    .build()
                    .let { interactionEventsDataSource.updateUserSettings(it) }

                // Removed only after a successful upload, so a stopped worker that runs again
                // still finds its batch.
                preferenceStore.remove("input_data_events_$id")
                Result.success()
            } catch (t: Throwable) {
                // A failed batch is not sent again, so its staged events go with it; a stopped
                // worker runs again and still needs them.
                if (!isStopped) preferenceStore.remove("input_data_events_$id")
                Result.failure()
            }
        }
    }
}
