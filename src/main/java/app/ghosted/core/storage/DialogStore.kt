package app.ghosted.core.storage

import com.dorvibex.ghosted.models.Dialog

// The dialogs in memory, by id
object DialogStore {
    @JvmStatic
    @Volatile
    var dialogs: MutableMap<String, Dialog> = LinkedHashMap()
}
