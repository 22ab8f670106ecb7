/*
 * Records files shared into a course in the local file_share table and starts their upload.
 * addFile stores one file_share row per path and hands each saved row to an
 * UploadTeacherFileAttachmentService, which is started through SyncEventManager. addAttachFileToDb
 * stores a single attachment; in one build configuration it also creates content, content_user and
 * block_module rows that share a server id made locally. addFile takes the course, topic and block
 * ids from the four-argument constructor; with the Context-only constructor these stay null.
 */
package com.talbevel.app.entities;

import app.handler.BundleFactory;

import android.content.ContentValues;
import android.content.Context;

import com.talbevel.app.bean.FileAttachDTO;
import com.talbevel.app.bean.UploadTeacherFileDto;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.UploadTeacherFileAttachmentService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public class FileShareEntity {
	private String course_id;
	private String topic_id;
	private String block_id;

	private Context context;

	public FileShareEntity(String courseId, String groupId,
			Context context, String block_id) {
		this.topic_id = groupId;
		this.course_id = courseId;
		this.context = context;
		this.block_id = block_id;
	}

	public FileShareEntity(Context context) {
		this.context = context;
	}

	/**
	 * Returns the row id that saveCourseInDB gives for the file_share insert, which is made last,
	 * after any extra rows.
	 */
	public long addAttachFileToDb(FileAttachDTO output) {
		ContentValues values = new ContentValues();
		values.put("file_path", output.getFilePath());
		values.put("course_id", output.getCourseId());
		values.put("status", Integer.valueOf(0));
		values.put("file_name", output.getFileName());
		values.put("topic_id", output.getTopicId());
		values.put("current_timestamp",
				ApplicationUtil.getCurrentUnixTime());
		values.put("user_id",
				ApplicationUtil.userId);
		values.put("block_server_id",
				output.getBlockId());

		// When BUILD_CONFIG is 1, the file is also listed as a resource in content, and
		// MAKE_LOCAL_SERVER_ID_DIFFRENCE plus its local row id becomes the id tying the content,
		// content_user, block_module and file_share rows together; for example, a content row id
		// of 7 gives MAKE_LOCAL_SERVER_ID_DIFFRENCE + 7 in all four.
		if (ApplicationConstantBase.BUILD_CONFIG == 1) {
			// also add in content
			ContentValues newvalues = new ContentValues();
			newvalues.put("topic_id", output.getTopicId());
			newvalues.put("summary", output.getFileName());
			newvalues.put("mod_url", "");
			newvalues.put("mod_name", "resource");
			newvalues.put("name", output.getFileName());
			newvalues.put("mod_type", Integer.valueOf(0));
			newvalues.put("file_type", "file");
			newvalues.put("file_name", output.getFileName());
			newvalues.put("file_path", output.getFilePath());
			newvalues.put("file_size", Integer.valueOf(0));
			newvalues.put("file_url", output.getFileName());
			newvalues.put("file_url_local", output.getFilePath());
			newvalues.put("time_created",
					ApplicationUtil.getCurrentUnixTime());
			newvalues.put("user_id",
					ApplicationUtil.userId);
			newvalues.put("author", "");
			newvalues.put("status", Integer.valueOf(0));
			newvalues.put("modified_time", Integer.valueOf(0));
			newvalues.put("visible", "1");

			long output1 = ApplicationUtil.getInstance().saveCourseInDB(
					"content", null, newvalues, context);
			// The server_id update runs only for a positive row id, while the rows written after
			// this block add the offset to output1 in either case.
			if (output1 > 0) {
				ContentValues valuesnew = new ContentValues();
				valuesnew
						.put("server_id",
								String.valueOf(ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE
										+ output1));

				// The where clause is built from the row id by BundleFactory.buildIdClause, so
				// null is passed for the selection arguments.
				String whereClause = BundleFactory.buildIdClause(output1,
						"id=");
				ApplicationUtil.getInstance().updateDataInDB("content",
						valuesnew, context, whereClause, null);
			}

			// also add this content for user read count
			ContentValues userBlockReadValues = new ContentValues();
			userBlockReadValues.put("is_sync", "N");
			userBlockReadValues.put("read_count", "0");
			userBlockReadValues.put("file_url", "");
			userBlockReadValues.put("user_id",
					ApplicationUtil.userId);
			userBlockReadValues.put(
					"server_id",
					String.valueOf(ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE
							+ output1));

			ApplicationUtil.getInstance().saveCourseInDB("content_user", null,
					userBlockReadValues, context);

			// also add in block module table.
			ContentValues blockValues = new ContentValues();
			// block_id comes from getBlockUniqueId here, while the file_share values use
			// getBlockId for block_server_id.
			blockValues.put("block_id", output.getBlockUniqueId());
			blockValues.put("topic_id", output.getTopicId());
			blockValues
					.put("activity_id",
							String.valueOf(ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE
									+ output1));

			blockValues.put("activity_type", "resource");
			blockValues
					.put("timestamp", ApplicationUtil.getCurrentUnixTime());
			blockValues.put("is_sync", "N");

			ApplicationUtil.getInstance().saveCourseInDB("block_module", null,
					blockValues, context);

			// submit_id is set only in this branch, so in other builds the file_share row gets no
			// submit_id.
			values.put("submit_id", String.valueOf(output1
					+ ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE));

		}

		long fileUploadId = ApplicationUtil.getInstance().saveCourseInDB(
				"file_share", null, values, context);

		return fileUploadId;
	}

	/**
	 * Both lists are read at the same index, so sharedFileName needs at least as many entries as
	 * sharedFilePath. The result is false for an empty list or when the first insert fails, and
	 * true once the first file is saved; a later failure ends the loop but still returns true, and
	 * files after it are neither stored nor uploaded.
	 */
	public boolean addFile(ArrayList<String> sharedFilePath,
			ArrayList<String> sharedFileName) {
		boolean output = false;
		for (int i = 0; i < sharedFilePath.size(); i++) {
			String newFilePath = sharedFilePath.get(i);
			String shareFileName = sharedFileName.get(i);
			ContentValues values = BundleFactory.newValuesWith("file_path", newFilePath);
			values.put("course_id", course_id);
			values.put("status", Integer.valueOf(0));
			values.put("file_name", shareFileName);
			values.put("topic_id", topic_id);
			values.put("current_timestamp",
					ApplicationUtil.getCurrentUnixTime());
			values.put("user_id",
					ApplicationUtil.userId);

			long fileUploadId;
			fileUploadId = ApplicationUtil.getInstance().saveCourseInDB(
					"file_share", null, values, this.context);

			System.out.println(" share file Name for file upload is-----> "
					+ shareFileName + " and course id is-----> " + course_id
					+ " and newFilePath----> " + newFilePath);
			// A result of -1 is taken as a failed insert and stops the loop.
			if (fileUploadId == -1) {
				return output;

			} else {
				// The file_share row id becomes the submit id that links the upload to its row.
				UploadTeacherFileDto uploadData = new UploadTeacherFileDto();
				uploadData.setFileSubmitId("" + fileUploadId);
				uploadData.setTopicId(topic_id);
				uploadData.setFileName(shareFileName);
				uploadData.setFilePath(newFilePath);
				uploadData.setBlockId(block_id);
				// The service is configured in the order entity id, DTO, context and then
				// setInput; when createService returns null, this configuration is skipped.
				INetworkService networkService = SyncManager.getInstance()
						.createService(UploadTeacherFileAttachmentService.class);
				if (networkService != null) {
					networkService.setEntityID("" + fileUploadId);
					networkService.setEntityDTO(uploadData);
					networkService.setContext(context);
					networkService.setInput();
				}

				// send event for service to start
				SyncEventManager.getInstance().fireEventStartNetworkService(
						networkService);

				output = true;
			}
		}
		return output;
	}

}
