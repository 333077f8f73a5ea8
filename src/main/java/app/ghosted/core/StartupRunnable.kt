package app.ghosted.core

import android.content.Context

import app.common.core.AppUtils
import app.ghosted.core.storage.DialogStore

import com.dorvibex.ghosted.models.Dialog

// Loads the saved dialogs into the store; entries already there win
class StartupRunnable(private val context: Context) : Runnable {
    override fun run() {
        val loaded = mutableMapOf<String, Dialog>()
        AppUtils.dialogsDir(context).listFiles()?.forEach { file ->
            val dialog = AppUtils.gsonBuilder().create().fromJson(file.readText(), Dialog::class.java)
            loaded[dialog.id] = dialog
        }
        loaded.putAll(DialogStore.dialogs)
        DialogStore.dialogs = loaded
    }
}
