/*
 * Runs one of three dashboard loading jobs, chosen by taskId, on whichever thread executes it. Job
 * 0 loads announcements and enrolled courses, job 1 loads the avatar and user name, and any other
 * id loads activities and the last-read course. Each job writes its results into fields of the
 * shared DashboardModel. It then calls notifyUpdate with its own key so observers know which
 * section changed. Exceptions caught by the try blocks are printed or logged, and the job's
 * notification is still sent, with the affected fields left as they were or partly updated.
 */
package app.courselist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.talbevel.app.R
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.bean.LastReadRecordDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class DashboardTask(
    val owner: DashboardModel,
    val taskId: Int
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                Log.d(
                    "DASHBOARD_LOADING_TIME",
                    "fetchDashboardDetail ${ApplicationUtil.getCurrentUnixTime()}"
                )
                val query =
                    "Select distinct announcement_id,subject,discription,role,url,is_read,create_time,markread_user_id,file_id,file_name,file_size" +
                                " from announcements ORDER by create_time DESC"

                owner.announcementList =
                    owner.userEntity.getAnnouncementList(query) as ArrayList<AnnouncementDTO.Data>

                // The count is stored in a static on DBAdapter, so it can be read without a
                // reference to this model.
                DBAdapter.shownAnnouncementCount = owner.announcementList.size

                val context = owner.context

                try {
                    val settings = context.getSharedPreferences(
                        ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                        Context.MODE_PRIVATE
                    )
                    // The filter is read from shared preferences. Only when filtering is enabled
                    // and the stored value is null or empty does it fall back to the user
                    // settings.
                    var packageId = settings.getString("package_filter", "")
                    val val1 = settings.getBoolean("filter_enable", false)
                    if (val1 && (packageId == null || packageId.isEmpty()))
                        packageId = UserEntity(context).getUserSettings(
                            "packagefilter", ApplicationUtil.userId
                        ) as String
                    val key1 = packageId!!.contains("package_only")
                    val key2 = packageId.contains("package_other")

                    val l = owner.coursesEntity.getCoursesList(context, "enrolled")
                    owner.coursesList = l as ArrayList<CourseListDTO>
                    val size = owner.coursesList.size
                    var progressRead = 0.0f
                    // This sums the course percentages after removing "%" and trimming spaces, and
                    // null or blank progress adds nothing. For example, "40%" and "25 %" give 65.
                    // Non-numeric text throws NumberFormatException, and the catch below handles
                    // it.
                    for (i in 0 until size) {
                        var v = owner.coursesList[i].getCourseProgress()
                        if (v != null) {
                            v = v.replace("%", "")
                            if (v.isNotEmpty()) progressRead += v.trim()
                                .toFloat()
                        }
                    }
                    if (owner.coursesList.size != 0) {
                        // This is the mean progress per course. With 65 over two courses: 65 * 100
                        // / 200 = 32.5.
                        val k = progressRead * 100 / (owner.coursesList.size * 100)
                        BigDecimal(k.toString()).setScale(
                            1,
                            RoundingMode.UP
                        ).toFloat()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                owner.notifyUpdate("DashboardData")
            }

            1 -> {
                try {
                    // default avatar drawable
                    var icon =
                        BitmapFactory.decodeResource(owner.context.applicationContext.resources, R.drawable.notification_large_icon)
                    // This resolves to /storageRoot/FOLDER_NAME/userId/user.PNG. When that file
                    // exists, it replaces the bundled default icon.
                    val path = File.separator + DBAdapter.storageRoot +
                            File.separator + ApplicationConstant.FOLDER_NAME
                    val file =
                        File("$path" + File.separator + "${ApplicationUtil.userId}" + File.separator + "user.PNG")
                    if (file.exists())
                        icon = BitmapFactory.decodeFile(file.absolutePath)
                    // decodeFile returns null when the file cannot be decoded, so avatar can end
                    // up null.
                    owner.avatar = icon as Bitmap?
                    owner.userFullName = owner.userEntity.getUserFullName()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                owner.notifyUpdate("UserDetail")
            }

            else -> {
                val model = owner.topicEntity
                Log.d(
                    "DASHBOARD_LOADING_TIME",
                    "fetchDashboardCourseDetail ${ApplicationUtil.getCurrentUnixTime()}"
                )
                try {
                    // If the fetch throws, activityList keeps its previous contents.
                    owner.activityList =
                        model.fetchActivityListFromDb(null, -200) as ArrayList<ActivityModuleDTO>
                } catch (e: Exception) {
                    ApplicationUtil.loggerInfo(e)
                }
                // getActivityType gives null while no activity rows exist (before the first sync)
                owner.activityType = model.getActivityType() ?: ArrayList()
                try {
                    // The reset comes first, so a failed lookup leaves an empty record rather than
                    // the previous course.
                    owner.lastReadRecord = LastReadRecordDTO()
                    owner.lastReadRecord = owner.coursesEntity.getLastReadCourseDetail()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                owner.notifyUpdate("DashboardCourseDetails")
            }
        }

    }
}
