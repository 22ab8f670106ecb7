/*
 * Reads the learner's achievement data (certificates, badges, course credits, activity grades,
 * course grades and totals) from the local database and turns each row into a model object. Every
 * fetch method follows the same path: it builds an SQL string, passes it to
 * `applicationUtil.fetchListFromQuery` with `mContext`, gets back one `HashMap<String, String>`
 * per row, and converts each map with `ResponseParser` into the target class. Column aliases such
 * as `as id`, `as point`, `as filepath` and `as earnedat` rename columns in the SQL, so the row
 * maps carry those names as keys. The methods share no state except the context and the lazily
 * obtained utility, so they can be called in any order.
 */
package com.talbevel.app.entities

import android.content.Context
import com.talbevel.app.bean.AwardListDTOSeriliazed
import com.talbevel.app.bean.CertificateListDTOSeriliazed
import com.talbevel.app.bean.CreditListDTOSeriliazed
import com.talbevel.app.util.ApplicationUtil
import model.AchievementCount
import model.CourseCreditItem
import app.parser.ResponseParser

/**
 * `mContext` defaults to null and is handed unchanged to every query call.
 */
class AchievementEntity(private val mContext: Context? = null) {
    /**
     * Resolved on first use, so the shared `ApplicationUtil` instance is only looked up once a
     * fetch method actually runs.
     */
    private val applicationUtil: ApplicationUtil by lazy { ApplicationUtil.getInstance() }

    fun fetchCertificateListFromDb(): MutableList<CertificateListDTOSeriliazed> {
        // Rows come back newest first by `certificate_issued_date`, and `certificate_id` is
        // exposed under the key `id`.
        val certificateList: ArrayList<HashMap<String, String>> = applicationUtil.fetchListFromQuery(
            "SELECT cer.certificate_id as id, cer.course_full_name, cer.course_short_name, cer.activity_name," +
                    "cer.activity_type, cer.certificate_code, cer.certificate_issued_date, cer.certificate_url " +
                    "FROM user_certificate cer ORDER BY certificate_issued_date DESC", mContext
        )
        val certificates = mutableListOf<CertificateListDTOSeriliazed>()
        for (item in certificateList) {
            certificates.add(ResponseParser.getInstance().toObject(item, CertificateListDTOSeriliazed::class.java))
        }
        return certificates
    }

    fun fetchBadgeListDb(): MutableList<AwardListDTOSeriliazed> {

        // The query has no ORDER BY, so badges arrive in whatever order the database returns them.
        val badgeList: ArrayList<HashMap<String, String>> = applicationUtil.fetchListFromQuery(
            "SELECT aa.name,aa.description,aa.badgeImageUrl as filepath,aa.dateissued,aa.badgeexpiry,aa.evidance as evidence," +
                    "aa.issuername,aa.badgeLogoName,aa.criteria as badgeCriteria FROM award_and_achievement aa", mContext)
        val awardsList = mutableListOf<AwardListDTOSeriliazed>()

        badgeList.forEach {
            awardsList.add(ResponseParser.getInstance().toObject(it,AwardListDTOSeriliazed::class.java))
        }
        return awardsList
    }


    fun fetchCourseCreditListDb(): MutableList<CourseCreditItem> {
        // The query groups by `course_id` and sums `credit_score` into `point`, giving one row per
        // course with the highest total first. For example, credit rows of 5 and 3 for course 12
        // become a single row with point 8.
        val coureseCreditListDb: ArrayList<HashMap<String, String>> = applicationUtil.fetchListFromQuery(
            "SELECT uc.course_full_name as course_name,uc.course_id,sum(uc.credit_score) as point " +
                    "FROM user_credit uc GROUP BY course_id order by point desc", mContext)
        val courseCreditItems = mutableListOf<CourseCreditItem>()
        coureseCreditListDb.forEach {
            courseCreditItems.add(ResponseParser.getInstance().toObject(it, CourseCreditItem::class.java))
        }
        return courseCreditItems
    }

    fun fetchUserActivityRecordFromDb(courseId: String): MutableList<CourseCreditItem> {
        // Quotes in `courseId` are doubled before it is embedded, so O'Neil becomes 'O''Neil'. The
        // filter on `am.cm_course_visibility` sits in the WHERE clause, which drops graded
        // activities that have no matching `activities_module` row despite the LEFT JOIN. Rows
        // with `activity_id` '0' or an empty activity name are excluded, and each activity's grade
        // is returned as `point`.
        val activityGradeListFromDb: ArrayList<HashMap<String, String>> = applicationUtil.fetchListFromQuery(
            "SELECT uag.activity as course_name,uag.course_id,uag.activity_id,uag.grade as point,uag.range,uag.percentage,am.cm_availablity " +
                    "from user_activity_grade_report uag left join activities_module am on (am.activity_id=uag.activity_id and am.course_id=uag.course_id and am.type=uag.itemmodule) " +
                    "where uag.course_id='${courseId.replace("'", "''")}' AND am.cm_course_visibility='true' AND uag.activity_id!='0' AND uag.activity!=''", mContext)
        val courseCreditItems = mutableListOf<CourseCreditItem>()
        activityGradeListFromDb.forEach {
            courseCreditItems.add(ResponseParser.getInstance().toObject(it, CourseCreditItem::class.java))
        }
        return courseCreditItems
    }

    fun fetchCreditListDb(courseCreditId: String): MutableList<CreditListDTOSeriliazed> {
        // Only credits of the given course whose `credit_score` casts to a non-zero integer are
        // returned, most recently modified first. `earn_date` is exposed as `earnedat`.
        val creditListDB: ArrayList<HashMap<String, String>> = applicationUtil.fetchListFromQuery(
            "SELECT uc.course_full_name,uc.activity_name,uc.cmid,uc.activity_type,uc.activity_url,uc.credit_score," +
                    "uc.credit_modified_time,uc.pattern,uc.credit_name,uc.earn_date as earnedat FROM user_credit uc " +
                    "WHERE uc.course_id='${courseCreditId.replace("'", "''")}' and CAST(credit_score AS INT) != '0' " +
                    "order by uc.credit_modified_time DESC", mContext)
        val selectedList = ArrayList<CreditListDTOSeriliazed>()
        creditListDB.forEach {
            selectedList.add(ResponseParser.getInstance().toObject(it, CreditListDTOSeriliazed::class.java))
        }
        return selectedList
    }

    fun fetchUserCourseGradeListFromDb(): MutableList<CourseCreditItem> {
        // Course grades are sorted by `point` (the aliased `grade`), highest first, and each row
        // also carries the user's `role`.
        val gradeListDb: ArrayList<HashMap<String, String>> = applicationUtil.fetchListFromQuery(
            "SELECT ucg.course_name,ucg.course_id,ucg.grade as point,ucg.role from user_course_grade_report ucg order by point desc", mContext)
        val courseCreditItems = mutableListOf<CourseCreditItem>()
        gradeListDb.forEach {
            courseCreditItems.add(ResponseParser.getInstance().toObject(it, CourseCreditItem::class.java))
        }
        return courseCreditItems
    }

    fun fetchUserAchievementCount(): MutableList<AchievementCount> {
        val achievementCountList = mutableListOf<AchievementCount>()
        var achievementCountMap = HashMap<String, String>()
        // This single aggregate query yields one row holding the certificate count, the summed
        // credits, the badge count and the number of modules of type 'zoom'. The sub-selects run
        // independently of `user_certificate`.
        val achievementCount: ArrayList<HashMap<String, String>> = applicationUtil.fetchListFromQuery("select count(id) as certificate," +
                "(select sum(credit_score) from user_credit) as credits , (select count(id)  from award_and_achievement) as badge," +
                " (select count(cmid) from activities_module am where am.type='zoom' ) as zoom from user_certificate uc  ", mContext)
        achievementCountMap = achievementCount[0]
        val achievementKeys: Set<String> = achievementCountMap.keys

        for (key in achievementKeys) {
        }

        return achievementCountList
    }
}
