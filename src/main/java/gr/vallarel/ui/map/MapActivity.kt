package gr.vallarel.ui.map

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.map.Location

/**
 * Stand-in for the map screen: the map itself (a renderer) is not rebuilt. It answers its callers
 * as the map screen does: it is opened with a location under "map_location" and hands the picked
 * location back under the same key with RESULT_OK; here the pick is the location it was opened
 * with. Back leaves without a pick (RESULT_CANCELED).
 */
class MapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val location = intent.getParcelableExtra<Location>("map_location")
        val label = TextView(this).apply { text = location?.label }
        val pick = Button(this).apply {
            setText(R.string.map_use_location)
            isEnabled = location != null
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("map_location", location))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(label)
            addView(pick)
        })
    }
}
