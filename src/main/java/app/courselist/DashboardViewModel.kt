package app.courselist

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.handler.BundleFactory
import com.talbevel.app.bean.LastReadRecordDTO
import com.talbevel.app.bean.TimeTableDTO
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.util.ApplicationUtil
import java.util.Observable

/**
 * Data of the kids dashboard. It loads on a worker thread when created; DashboardMessageHandler
 * then tells the observers on the main thread, with a bundle whose key names the section that
 * changed ("courselist", "progressData", "userFullName", "lastread", "timetable").
 */
class DashboardViewModel(ctx: Context?) : Observable() {

    val context: Context = ctx!!

    val coursesEntity = CoursesEntity(context)
    val userEntity = UserEntity(context)

    /** Course rows whose first column is the course's full name. */
    var courseRows = ArrayList<ArrayList<String>>()
    var courseNames = ""
    var fullName = ""
    var lastRead: LastReadRecordDTO? = null
    var timetable: ArrayList<TimeTableDTO>? = null

    /** Number of courses, overall progress percentage, remainder to 100. */
    var progressData: ArrayList<String>? = null

    val courseName: String
        get() = courseNames

    private val courseHandler = Handler(Looper.getMainLooper(), DashboardMessageHandler(this, 1))
    private val lastReadHandler = Handler(Looper.getMainLooper(), DashboardMessageHandler(this, 2))

    init {
        Thread { load() }.start()
    }

    private fun load() {
        try {
            courseRows = coursesEntity.getAllCoursesName()
            var progress = 0f
            val progressRows = coursesEntity.getCourseProgressList()
            for (row in progressRows) {
                val value = row[0].replace("%", "").trim()
                if (!value.isNullOrEmpty()) progress += value.toFloat()
            }
            val total = if (progressRows.isEmpty()) 0 else (progress / progressRows.size).toInt()
            progressData = arrayListOf(progressRows.size.toString(), total.toString(), (100 - total).toString())
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
        courseHandler.sendEmptyMessage(0)
        try {
            fullName = userEntity.getUserFullName()
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
        courseHandler.sendEmptyMessage(1)
        try {
            lastRead = coursesEntity.getLastReadCourseDetail()
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
        lastReadHandler.sendEmptyMessage(0)
    }

    fun notifyUpdate(key: String) {
        // java.util.Observable delivers nothing unless setChanged is called first.
        setChanged()
        notifyObservers(BundleFactory.create(key, "value_not_needed"))
    }
}
