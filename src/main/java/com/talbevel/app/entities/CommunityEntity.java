/*
 * Reads and writes community records kept in two SQLite tables, course and
 * community_activity_count, which are linked by course_server_id being equal to community_id.
 * Saving first loads every course id and then either inserts one row into each table or updates
 * both rows through updateCommunityToDB. Reading joins the two tables back into CommunityDetailDTO
 * objects. All queries go through ApplicationUtil using the class-wide static context, so the
 * Context constructor must run before any database call, and all instances then share the context
 * that was set last.
 */
package com.talbevel.app.entities;

import app.ui.list.StringHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import com.talbevel.app.bean.CommunityActivitiesDTO;
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CommunityEntity {
	private long endSavedDate;
	/**
	 * Static, so setting it from one instance changes it for all instances; the String and
	 * no-argument constructors leave it as whatever was set before, which is null if nothing was
	 * set yet.
	 */
	static Context context;

	/**
	 * Ignores its argument and sets no state.
	 */
	public CommunityEntity(String clientId2) {

	}

	public CommunityEntity(Context context2) {
		this.context = context2;
	}

	public CommunityEntity() {

	}

	/**
	 * Returns the comma separated interests of the first community row as a list.
	 */
	public ArrayList<String> getCommunityInterest() {

		ArrayList<String> listString = new ArrayList<String>();
		// Only the interest column of the first row is used, and any other rows are ignored; the
		// query needs at least one row, or data.get(0) throws and the exception reaches the
		// caller.
		ArrayList<ArrayList<String>> data = ApplicationUtil.getInstance()
				.selectListFromQuery(
						"SELECT interest FROM community_activity_count", context);
		// String.split drops trailing empty parts and keeps spaces, so "music,art," gives [music,
		// art] and "music, art" gives [music, " art"].
		String[] items = data.get(0).get(0).split(",");
		// The result is copied into an ArrayList because Arrays.asList returns a fixed-size view
		// that rejects add and remove.
		listString = new ArrayList<String>(Arrays.asList(items));

		return listString;
	}

	/**
	 * 
	 * Returns the list of joined communities, optionally filtered.
	 * 
	 */
	public ArrayList<CommunityDetailDTO> getCommunityJoined(String filter) {
		ArrayList<ArrayList<String>> data;
		ArrayList<CommunityDetailDTO> communityList = StringHelper
				.newArrayList();
		// The join keeps only communities that also have a course row, and DISTINCT collapses
		// duplicate joined rows; the column order here fixes the indexes 0 through 22 read in the
		// loop below.
		String query = "SELECT distinct ca.community_id, c.full_name,c.course_summary,"
				+ "ca.start_date, ca.end_date, ca.interest,ca.chat, ca.forum, ca.quiz, ca.file,"
				+ " ca.url, ca.article, ca.discussion, ca.participant,"
				+ " ca.event, ca.org_name, ca.course_currency, ca.course_fee, ca.recomended_duration, ca.community_type, ca.is_certified, ca.fee_type, ca.is_paid FROM community_activity_count ca join course c on (ca.community_id = c.course_server_id)";

		if (filter != "") {
			// The base query passed here is identical to the one above, together with the filter
			// quoted by sqlEscapeString, so any change to the column list must be made in both
			// strings.
			query = StringHelper.concatThreeBuilder(
					"SELECT distinct ca.community_id, c.full_name,c.course_summary,"
							+ "ca.start_date, ca.end_date, ca.interest,ca.chat, ca.forum, ca.quiz, ca.file,"
							+ " ca.url, ca.article, ca.discussion, ca.participant,"
							+ " ca.event, ca.org_name, ca.course_currency, ca.course_fee, ca.recomended_duration, ca.community_type, ca.is_certified, ca.fee_type, ca.is_paid FROM community_activity_count ca join course c on (ca.community_id = c.course_server_id)",
					DatabaseUtils.sqlEscapeString(String.valueOf(filter)), "");
		}
		data = ApplicationUtil.getInstance().selectListFromQuery(query, context);

		// Each row becomes one DTO; columns 0, 3, 4 and 6 through 14 go through Integer.parseInt,
		// so a null or non-numeric value in any of them throws NumberFormatException out of this
		// method.
		for (int i = 0; i < data.size(); i++) {
			// Columns 0 to 5 are community id, full name, summary, start date, end date and
			// interest; the fourth constructor argument has no column of its own.
			CommunityDetailDTO communityDetailsDTO = new CommunityDetailDTO(
					Integer.parseInt(data.get(i).get(0)), data.get(i).get(1), data.get(i).get(2),
					"", Integer.parseInt(data.get(i).get(3)), Integer
							.parseInt(data.get(i).get(4)), data.get(i)
							.get(5));
			// The activity counts come from columns 6 to 14, so reordering the SELECT means moving
			// these indexes with it.
			CommunityActivitiesDTO activities = new CommunityActivitiesDTO();
			activities.setChat(Integer.parseInt(data.get(i).get(6)));
			activities.setForum(Integer.parseInt(data.get(i).get(7)));
			activities.setQuiz(Integer.parseInt(data.get(i).get(8)));
			activities.setFile(Integer.parseInt(data.get(i).get(9)));
			activities.setUrl(Integer.parseInt(data.get(i).get(10)));
			activities.setArticle(Integer.parseInt(data.get(i).get(11)));
			activities.setDiscussions(Integer.parseInt(data.get(i).get(12)));
			activities
					.setParticipant(Integer.parseInt(data.get(i).get(13)));
			activities.setEvents(Integer.parseInt(data.get(i).get(14)));
			communityDetailsDTO.setActivities(activities);
			// Columns 15 to 22 are kept as strings, so fee, duration and the flags are not checked
			// here.
			communityDetailsDTO.setOrganization_name(data.get(i).get(15));
			communityDetailsDTO.setCourse_currency(data.get(i).get(16));
			communityDetailsDTO.setCourse_fee(data.get(i).get(17));
			communityDetailsDTO
					.setRecommended_duration(data.get(i).get(18));
			communityDetailsDTO.setCommunity_type(data.get(i).get(19));
			communityDetailsDTO.setIsCertified(data.get(i).get(20));
			communityDetailsDTO.setFeetype(data.get(i).get(21));
			communityDetailsDTO.setIs_paid(data.get(i).get(22));

			communityList.add(communityDetailsDTO);
		}
		return communityList;
	}

	/*
	 * save communities joined by user in database.
	 */
	public void saveCommunityJoined(CommunityDetailDTO communityListDTO) {
		// Any exception raised inside is caught and logged, so the caller cannot tell whether the
		// save happened.
		try {

			ArrayList<String> existingId = new ArrayList<String>();
			// Reads every course_server_id in the course table to look for an existing course, so
			// each save scans the whole table.
			ArrayList<ArrayList<String>> data = ApplicationUtil.getInstance()
					.uploadListFromDB("course",
							new String[] { "course_server_id" }, null, context);
			if (data != null && !data.isEmpty()) {
				for (int i = 0; i < data.size(); i++) {
					existingId.add(data.get(i).get(0));
				}
			}
			// A match sends the DTO to updateCommunityToDB, which rewrites both tables; with no
			// match, one new row is inserted into each table.
			if (existingId.contains(communityListDTO.getCourseid())) {
				updateCommunityToDB(communityListDTO);
			} else {
				ContentValues contactValues = new ContentValues();
				contactValues.put("course_server_id",
						Integer.valueOf(communityListDTO.getCourseid()));
				contactValues.put("full_name", communityListDTO.getFullname());
				contactValues
						.put("short_name", communityListDTO.getShortname());
				contactValues
						.put("course_summary", communityListDTO.getSummary());
				contactValues.put("event_category_name",
						communityListDTO.getCategory_name());
				contactValues.put("event_category",
						communityListDTO.getCategory_id());
				contactValues.put("course_image",
						communityListDTO.getCourse_image());

				// The course row is written before the community row, and neither return value is
				// checked; if the second insert does not take place, the join in
				// getCommunityJoined will not list this course.
				ApplicationUtil.getInstance().saveCourseInDB("course",
						null, contactValues, context);

				ContentValues communityValues = new ContentValues();
				// community_id takes the same value as course_server_id above; the join in
				// getCommunityJoined and the where clause in updateCommunityToDB both depend on
				// this equality.
				communityValues.put("community_id",
						Integer.valueOf(communityListDTO.getCourseid()));
				communityValues.put("chat", communityListDTO.getActivities()
						.getChat());
				communityValues.put("forum", communityListDTO.getActivities()
						.getForum());
				communityValues.put("quiz", communityListDTO.getActivities()
						.getQuiz());
				communityValues.put("file", communityListDTO.getActivities()
						.getFile());
				communityValues.put("url", communityListDTO.getActivities()
						.getUrl());
				communityValues.put("article", communityListDTO.getActivities()
						.getArticle());
				communityValues.put("discussion",
						communityListDTO.getActivities().getDiscussions());
				communityValues.put("participant",
						communityListDTO.getActivities().getParticipant());
				communityValues.put("event", communityListDTO.getActivities()
						.getEvents());
				communityValues.put("org_name",
						communityListDTO.getOrganization_name());
				communityValues.put("course_currency",
						communityListDTO.getCourse_currency());
				communityValues.put("course_fee",
						communityListDTO.getCourse_fee());
				communityValues.put("recomended_duration",
						communityListDTO.getRecommended_duration());
				communityValues.put("community_type",
						communityListDTO.getCommunity_type());
				communityValues.put("is_certified",
						communityListDTO.getIsCertified());
				communityValues.put("fee_type",
						communityListDTO.getFeetype());
				communityValues.put("is_paid",
						communityListDTO.getIs_paid());
				communityValues.put("start_date",
						communityListDTO.getStartdate());
				communityValues
						.put("end_date", communityListDTO.getEnddate());
				communityValues.put("interest",
						communityListDTO.getInterest());

				ApplicationUtil.getInstance().saveCourseInDB(
						"community_activity_count", null, communityValues,
						context);

			}

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}

	/**
	 * Update new value of course against course_server_id in database
	 */
	public boolean updateCommunityToDB(CommunityDetailDTO item) throws Exception {

		// Neither key column is put into the values, so both rows keep their ids; each table is
		// matched by binding the course id, as a string, to the ? placeholder. Exceptions are not
		// caught here and reach the caller, unlike in saveCommunityJoined, and true is returned
		// whenever both calls complete, without reading their results.
		ContentValues contactValues = new ContentValues();
		ContentValues communityValues = new ContentValues();

		contactValues.put("full_name", item.getFullname());
		contactValues.put("short_name", item.getShortname());
		contactValues.put("course_summary", item.getSummary());
		contactValues.put("event_category_name", item.getCategory_name());
		contactValues.put("event_category", item.getCategory_id());
		contactValues.put("course_image", item.getCourse_image());

		ApplicationUtil.getInstance().updateDataInDB("course", contactValues,
				this.context, " course_server_id=?",
				new String[] { String.valueOf(item.getCourseid()) });

		communityValues.put("chat", item.getActivities()
				.getChat());
		communityValues.put("forum", item.getActivities()
				.getForum());
		communityValues.put("quiz", item.getActivities()
				.getQuiz());
		communityValues.put("file", item.getActivities()
				.getFile());
		communityValues.put("url", item.getActivities()
				.getUrl());
		communityValues.put("article", item.getActivities()
				.getArticle());
		communityValues.put("discussion",
				item.getActivities().getDiscussions());
		communityValues.put("participant",
				item.getActivities().getParticipant());
		communityValues.put("event", item.getActivities()
				.getEvents());
		communityValues.put("org_name", item.getOrganization_name());
		communityValues.put("course_currency",
				item.getCourse_currency());
		communityValues.put("course_fee", item.getCourse_fee());
		communityValues.put("recomended_duration",
				item.getRecommended_duration());
		communityValues.put("community_type", item.getCommunity_type());
		communityValues
				.put("is_certified", item.getIsCertified());
		communityValues.put("fee_type", item.getFeetype());
		communityValues.put("is_paid", item.getIs_paid());
		communityValues.put("start_date", item.getStartdate());
		communityValues.put("end_date", item.getEnddate());
		communityValues.put("interest", item.getInterest());

		ApplicationUtil.getInstance().updateDataInDB("community_activity_count",
				communityValues, this.context,
				" community_id=?",
				new String[] { String.valueOf(item.getCourseid()) });

		return true;
	}
}
