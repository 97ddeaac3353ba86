package com.moengage.core.internal.storage.providers

import androidx.annotation.Keep
import androidx.core.content.FileProvider
import com.niobiumlabs.android.apps.vallarel.R

/**
 * This is the [MoEngageFileProvider] implementation of the [FileProvider]. Used to share the files
 * using the URI Content with other Apps.
 * */
@Keep
class MoEngageFileProvider : FileProvider(R.xml.moengage_file_path)
