/*
 * Loads every activity row from the topic table into activities and then tells the registered
 * observers. The Bundle it sends carries activitiesKey so observers can tell this update apart.
 */
package app.courselist

import android.content.Context
import android.os.Bundle
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.TopicEntity
import java.util.Observable

class ActivityListModel(context: Context): Observable() {
    init {
        CoursesEntity(context)
    }
    val topicEntity = TopicEntity(context)

    val activitiesKey = "Activities"
    var activities = ArrayList<MapleActivitiesModel>()

    fun loadActivities() {
        val moduleIds = ArrayList<String?>()
        val moduleId = -200
        val isDescriptionCourse = false
        // The list is replaced, not merged. The cast throws ClassCastException if the returned
        // list is not an ArrayList.
        activities = topicEntity.getAllActivityFromDb(
            null, moduleIds, moduleId, isDescriptionCourse
        ) as ArrayList<MapleActivitiesModel>
        val bundle = Bundle()
        bundle.putString(activitiesKey, "value_not_needed")
        setChanged()
        notifyObservers(bundle)
    }
}
