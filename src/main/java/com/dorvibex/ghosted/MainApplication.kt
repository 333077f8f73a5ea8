/*
 * At process start, this moves stored chat dialogs from the default shared preferences into
 * DialogStore, initializes the mobile ads SDK and builds the emoji lookup map and regex patterns.
 * It then starts background start-up work and applies the saved dark-mode choice. Migration runs
 * only while DialogStore.dialogs is empty. Plain dialogs are re-saved through AppUtils.saveDialog
 * and removed from preferences, while encrypted ones are decrypted into a map that replaces
 * DialogStore.dialogs. The emoji block runs under d's class lock and throws if the provider yields
 * no emoji at all.
 */
package com.dorvibex.ghosted

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.RemoteException

import app.common.core.AppUtils
import app.ghosted.core.StartupRunnable
import app.ghosted.core.storage.DialogStore
import app.ghosted.core.utils.AesCipher

import b.h.b.e.e.a.a3
import b.h.b.e.e.a.n1
import b.h.b.e.e.a.o1
import b.h.b.e.e.a.s2
import b.h.b.e.e.a.uc
import b.h.b.e.e.a.yc
import b.j.a.c
import b.q.a.d
import b.q.a.g
import b.q.a.i
import b.q.a.q_2

import com.dorvibex.ghosted.models.Dialog

import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.regex.Pattern

import v.a.a

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        a.a(" ")

        // Migration is attempted only when the in-memory store holds no dialogs.
        if (DialogStore.dialogs.size == 0) {
            // Move dialogs out of shared preferences
            val sharedPrefs = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()
            val dialogIds = sharedPrefs.getStringSet("dialog_ids", mutableSetOf())

            // Ids are handled one at a time through the iterator, and the shrinking set plus the
            // removed key are applied after each step. The stored id set therefore shrinks in step
            // with the dialogs already moved.
            val iterator = dialogIds!!.iterator()
            while (iterator.hasNext()) {
                val k = iterator.next()
                val dialogJson = sharedPrefs.getString(k, "")
                val gson = AppUtils.gsonBuilder().create()
                val dialog = gson.fromJson(dialogJson, Dialog::class.java)

                AppUtils.saveDialog(dialog, this)

                // Remove data
                iterator.remove()

                editor.putStringSet("dialog_ids", dialogIds)
                editor.remove(k)
                editor.apply()
            }

            // Secure dialogs
            val secureDialogIds = sharedPrefs.getStringSet("secure_dialog_ids", mutableSetOf())
            val dialogsMap = mutableMapOf<String, Dialog>()

            // An entry that fails to decrypt or parse is skipped; the remaining entries are still read.
            val aes = AesCipher("SecureChat")
            secureDialogIds?.forEach { k ->
                try {
                    val dialogDecrypt = aes.decrypt(sharedPrefs.getString(k, ""))
                    val dialog = AppUtils.gsonBuilder().create().fromJson(dialogDecrypt, Dialog::class.java)

                    // Entries are keyed by dialog id, so two secure entries that decode to the
                    // same id keep only the later one.
                    dialogsMap[dialog.id] = dialog
                } catch (ignored: Exception) {}
            }

            // The store is replaced wholesale by the decrypted map, even when that map is empty.
            DialogStore.dialogs = dialogsMap
        }

        // Initialize AdMob.
        val adsSettings = o1.a()
        // adsSettings.e is set to true before any work inside the lock. A second entry, or one
        // that finds f true, therefore skips the whole block.
        synchronized(adsSettings.c) {
            if (!adsSettings.e && !adsSettings.f) {
                adsSettings.e = true
                try {
                    if (uc.a == null) {
                        uc.a = uc()
                    }
                    uc.a.a(this, null)
                    adsSettings.c(this)
                    adsSettings.d.W0(yc())
                    adsSettings.d.b()
                    adsSettings.d.g2(null, b.h.b.e.c.b_2<Any?>(null))
                    Objects.requireNonNull(adsSettings.g)
                    Objects.requireNonNull(adsSettings.g)
                    a3.a(this)
                    val initFlag: s2<Boolean> = a3.c3
                    if (!b.h.b.e.e.a.b_2.a.d.a(initFlag) && !adsSettings.b().endsWith("0")) {
                        b.h.b.e.a.u.a.w3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        adsSettings.h = n1(adsSettings)
                    }
                } catch (e: RemoteException) {
                    b.h.b.e.a.u.a.Y3("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // Install the emoji provider and build the emoji pattern
        val provider: g = b.q.a.z.b_2()
        // The whole rebuild holds d's class lock, so no other block synchronized on that class can
        // run while the map and patterns are half-filled.
        synchronized(d::class.java) {
            val manager = d.a
            val categories = provider.a()
            q_2.e(categories, "categories == null")
            manager.e = categories
            // Old entries are cleared first, so rerunning this block keeps nothing from an earlier
            // provider.
            manager.d_4.clear()
            manager.g = if (provider is i) provider else d.c
            val unicodes = ArrayList<String>(3000)
            val categoryCount = manager.e.size
            for (categoryIndex in 0 until categoryCount) {
                val emojis = d.a.e[categoryIndex].a()
                q_2.e(emojis, "emojies == null")
                for (emoji in emojis) {
                    val unicode = emoji.n_3
                    val variants = ArrayList<b.q.a.y.b_2>(emoji.r)
                    // Each base emoji and each of its variants is stored in the map under its own
                    // string and also collected for the pattern.
                    d.a.d_4.put(unicode, emoji)
                    unicodes.add(unicode)
                    for (variantIndex in 0 until variants.size) {
                        val variant = variants[variantIndex]
                        val variantUnicode = variant.n_3
                        d.a.d_4.put(variantUnicode, variant)
                        unicodes.add(variantUnicode)
                    }
                }
            }
            if (unicodes.isEmpty()) {
                throw IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.")
            }
            // Regex alternation takes the first alternative that matches at a position. This sort
            // order therefore decides which entry wins when one emoji string begins with another.
            Collections.sort(unicodes, d.b_4)
            val builder = StringBuilder(12000)
            val size = unicodes.size
            for (index in 0 until size) {
                // Quoting makes every character literal. Two entries give "\Qx\E|\Qy\E|", and
                // deleteCharAt then drops the trailing '|'.
                builder.append(Pattern.quote(unicodes[index]))
                builder.append('|')
            }
            val pattern = builder.deleteCharAt(builder.length - 1).toString()
            d.a.f = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
            // h wraps the alternation in a group with +, so two adjacent emoji form a single
            // match, whereas f matches each emoji on its own.
            d.a.h = Pattern.compile("($pattern)+", Pattern.CASE_INSENSITIVE)
        }

        // Run remaining start-up work in the background
        Thread(StartupRunnable(this)).start()

        // Check for dark mode
        val sharedPrefs = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        val isDarkMode = sharedPrefs.getBoolean("dark_mode", false)

        // Only a stored true value leads to the z(2) call. A false or missing dark_mode makes no
        // call at all.
        if(isDarkMode) n.b.c.h.z(2)
    }

    companion object {
        const val defaultValue = 0
    }

    private var cachedResourcesHash: Int = 0
    private var cachedResources: Resources? = null
    /**
     * This uses the same caching as the activities: the object from c.i is rebuilt only when
     * super's Resources reports a different hashCode.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()

        if(cachedResources == null || cachedResourcesHash != resources.hashCode()) {
            this.cachedResources = c.i(resources)
            cachedResourcesHash = resources.hashCode()
        }
        return cachedResources!!
    }

}
