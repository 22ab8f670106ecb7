package app.courselist

import android.content.Context
import android.graphics.Bitmap
import app.handler.BundleFactory
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.bean.LastReadRecordDTO
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.entities.UserEntity
import java.text.DateFormat
import java.util.Date
import java.util.Observable

/**
 * Holds dashboard data filled by DashboardTask. Observers get a bundle whose key names the section
 * that changed.
 */
class DashboardModel(val context: Context) : Observable() {

    val coursesEntity = CoursesEntity(context)
    val topicEntity = TopicEntity(context)

    val userEntity = UserEntity(context)
    var lastReadRecord = LastReadRecordDTO()
    var userFullName = ""

    var announcementList = ArrayList<AnnouncementDTO.Data>()
    var coursesList = ArrayList<CourseListDTO>()
    var activityList = ArrayList<ActivityModuleDTO>()
    var activityType = ArrayList<ActivityModuleDTO>()
    var avatar: Bitmap? = null
    init {
        DateFormat.getDateTimeInstance().format(Date())
    }

    @Synchronized
    fun notifyUpdate(key: String) {
        val bundle = BundleFactory.create(key, "value_not_needed")
        // java.util.Observable delivers nothing unless setChanged is called first. Observers run
        // on the caller's thread. One task at a time: two tasks' setChanged calls would otherwise
        // make one notification, and the other task's section would never be shown.
        setChanged()
        notifyObservers(bundle)
    }
}
