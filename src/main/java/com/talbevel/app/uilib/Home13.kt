/*
 * Receives app broadcasts for the Home screen and updates its views and state by action name. The
 * when checks its branches in order and stops at the first match. Every action not matched
 * earlier, except "com.leftmenu.org", reaches the last branch, which acts only for
 * "com.refresh.university". A separate check after the when starts the menu reload, so
 * "com.refresh.menu" passes through that last branch and is then handled. Any exception, including
 * the one from a null action, is caught and logged through ErrorLogger.
 */
package com.talbevel.app.uilib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.talbevel.app.util.ApplicationUtil
import logging.ErrorLogger

internal class Home13(val home: Home) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val action = intent.action
            when {
                // These comparisons are case-sensitive, while the last two in the when ignore
                // case.
                action!!.equals("com.net.check.broadcast") -> {
                    home.noInternetConnectionLayout.visibility = View.GONE
                }
                action.equals("com.net.broadcast.disconnected") -> {
                    home.noInternetConnectionLayout.visibility = View.VISIBLE
                }
                action.equals("com.refresh.syncdone") -> {
                    // After a sync finishes, the navigation view is looked up again and its first
                    // header view is rebound.
                    home.navigationView =
                        home.findViewById<NavigationView>(R.id.nav_view)
                    home.setViewField(home.navigationView.getHeaderView(0))
                }
                action.equals("com.refresh.syncstarted") -> {
                    try {
                        home.navigationView =
                            home.findViewById<NavigationView>(R.id.nav_view)
                        home.setViewField(home.navigationView.getHeaderView(0))
                    } catch (e: Exception) {
                        // A failure here is logged on its own, and the rest of onReceive,
                        // including the menu check, still runs.
                        ApplicationUtil.loggerInfo(e)
                    }
                }
                action.equals("com.refresh.profilePic") -> {
                    home.invokeLoadUserProfile()
                }
                action.equals("com.loadcourse") -> {
                    // Starts a course fetch only when listCourses exists and
                    // rightNavigationCourseFetchStarted is false.
                    if (home.listCourses != null && (home.listCourses.size == 0 || home.listCourses.size > 0) && !home.rightNavigationCourseFetchStarted) {
                        home.GetCourseData(0).execute()
                    }
                }
                action.equals("com.refreshuser_info") -> {
                    home.callInitThemeColor()
                    home.invokeLoadUserProfile()
                }

                action.equals("com.message_update.notification") -> {
                    if (ApplicationUtil.getInstance().fab.visibility == View.INVISIBLE && home.visibleFragment2 != 3 && home.visibleFragment2 != 4 && home.visibleFragment2 != 5 && home.visibleFragment2 != 6 && home.visibleFragment2 != 8 && home.visibleFragment2 != 11 && home.visibleFragment2 != 12 && home.visibleFragment2 != 14 && home.visibleFragment2 != 15 && home.visibleFragment2 != 17 && home.visibleFragment2 != 18 && home.visibleFragment2 != 19 && home.visibleFragment2 != 27 && home.visibleFragment2 != 30 && home.visibleFragment2 != 36 && home.visibleFragment2 != 38 && home.visibleFragment2 != 45) {
                    }
                    // The displayed counter is the source of the count. Its text is parsed and
                    // incremented, committed synchronously to prefs as "notification_counter",
                    // then shown, so "4" becomes 5. Non-numeric text throws, the outer catch logs
                    // it, and the count stays unchanged.
                    var input = Integer.parseInt(home.floatingTextCounter.text.toString())
                    input += 1
                    Home.getPrefs(home).edit().putInt("notification_counter", input).commit()
                    home.floatingTextCounter.text = input.toString()
                }
                !action.equals("com.leftmenu.org", ignoreCase = true) -> {
                    if (action.equals("com.refresh.university", ignoreCase = true)) {
                        home.MLog.warn("Path to set the theme color of the university")
                        // Sets the logo from the local file path extra, then reloads the theme
                        // colour before the toolbar colour and university theme are applied.
                        home.invokeSetUniversityLogo(intent.getStringExtra("university_file_path_local"))
                        home.callInitThemeColor()
                        home.setToolBarColor(0)
                        home.applyUniversityTheme()

                    }
                }
            }

            if (action == "com.refresh.menu") {
                home.printLog.log("module menu ", "module menu refresh called")
                try {
                    // The menus load on a new thread, so onReceive returns without waiting for
                    // them.
                    Thread { home.invokeLoadApplicationMenus() }.start()
                }catch (e:Exception){
                    ApplicationUtil.loggerInfo(e)

                }
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

    }


}
