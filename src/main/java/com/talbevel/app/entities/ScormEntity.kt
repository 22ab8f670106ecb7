package com.talbevel.app.entities

import android.content.ContentValues
import android.content.Context
import com.talbevel.app.util.ApplicationUtil
import model.ScormDataModel

class ScormEntity( val mContext: Context? = null) {
    private val applicationUtil: ApplicationUtil = ApplicationUtil.getInstance()

    /**
     * Returns the first matching row, or null when no scorm row has this cmid.
     */
    fun fetchScormDetail(cmId:String):HashMap<String, String>?{
        val scormData = applicationUtil.fetchListFromQuery("select scorm_id," +
                "name," +
                "description," +
                "version," +
                "attempts," +
                "scorm_url," +
                "last_attempt_data," +
                "scorm_file_name," +
                "scorm_file_size from scorm where cmid="+sqlLiteral(cmId), mContext)

        if (!scormData.isNullOrEmpty()){
            return scormData[0]
        }
        return null
    }

    @Throws(Exception::class)
    fun saveScormData(scormDataModel: ScormDataModel) {
        val contentValues = ContentValues()
        contentValues.put("scorm_id", scormDataModel.scormId)
        contentValues.put("cmid", scormDataModel.scormCmId)
        contentValues.put("status", scormDataModel.status)
        contentValues.put("is_new_attempt", scormDataModel.attemptFlag)
        contentValues.put("store_data", scormDataModel.scormDataString)
        contentValues.put("timestamp", scormDataModel.timestamp)
        applicationUtil.saveDataInDB("scorm_submission", null, contentValues, mContext)
    }

    // Function to update the 'last_attempt_data' in the 'scorm' table
    fun updateLastAttemptIntoScormTable(scormId: String?) {
        // GROUP_CONCAT without GROUP BY always returns one row, and with no submissions its value
        // is NULL, which the checks below turn into a no-op. A null scormId becomes the text
        // 'null' in this literal.
        val sql = "SELECT scorm_id,cmid,GROUP_CONCAT(store_data, ' ') AS concatenated_store_data FROM scorm_submission WHERE scorm_id='" + scormId?.replace("'", "''") + "'"

        // Perform the select operation on your SQLite database
        // Execute and fetch the result as a list of HashMaps
        val result = applicationUtil.fetchListFromQuery(sql, mContext)

        if (!result.isNullOrEmpty()) {
            val mData = result[0]
            val concatenatedData = mData["concatenated_store_data"]
            if (concatenatedData != null && concatenatedData.isNotEmpty()){
                // The joined data is quote-escaped here because updateScorm embeds lastData
                // between quotes as is.
                val s = updateScorm(scormId, concatenatedData.replace("'", "''"))
                // Executs the updated query on your SQLite database

                applicationUtil.updateQuery(s, mContext)
            }
        }

    }

    private fun updateScorm(scormId: String?, lastData: String?): String {
        return "update scorm set last_attempt_data='"+lastData+"' where scorm_id="+sqlLiteral(scormId)
    }

    /**
     * Doubles single quotes so the value stays one SQL string literal. Null becomes NULL, and "=
     * NULL" matches no row, so an update with a null id changes nothing.
     */
    private fun sqlLiteral(value: String?): String {
        return if (value == null) "NULL" else "'" + value.replace("'", "''") + "'"
    }

    // Function to update the 'attempts' in the 'scorm' table
    fun updateScormAttempts(scormId: String?,attempts:Int) {
        // Attempts are written only when the scorm already has non-empty stored submission data.
        val sql = "SELECT scorm_id,cmid,GROUP_CONCAT(store_data, ' ') AS concatenated_store_data FROM scorm_submission WHERE scorm_id='" + scormId?.replace("'", "''") + "'"

        // Perform the select operation on your SQLite database
        // Execute and fetch the result as a list of HashMaps
        val result = applicationUtil.fetchListFromQuery(sql, mContext)

        if (!result.isNullOrEmpty()) {
            val mData = result[0]
            val concatenatedData = mData["concatenated_store_data"]
            if (concatenatedData != null && concatenatedData.isNotEmpty()){
                val s = attemptsUpdateQuery(scormId, attempts)
                // Executs the updated query on your SQLite database

                applicationUtil.updateQuery(s, mContext)
            }
        }

    }

    private fun attemptsUpdateQuery(scormId: String?, attempts: Int): String {
        return "update scorm set attempts="+attempts+" where scorm_id="+sqlLiteral(scormId)
    }


    // Method to update the status in the SQLite database
    fun updateScormStatus(status: String, scormId: String?) {
        val sql = statusUpdateQuery(status,scormId)
        // Executs the updated query on your SQLite database
        applicationUtil.updateQuery(sql, mContext)

    }

    private fun statusUpdateQuery(status: String, scormId: String?): String {
        // Sets the status on every submission row of the scorm, not only the latest one.
        return "update scorm_submission set status="+sqlLiteral(status)+" where scorm_id="+sqlLiteral(scormId)
    }


}
