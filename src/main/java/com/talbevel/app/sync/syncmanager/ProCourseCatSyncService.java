package com.talbevel.app.sync.syncmanager;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.talbevel.app.bean.CategoryListProCourse;
import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

import util.HashUtil;

/*
 * Synchronize professional course categories into their corresponding Database
 * table
 */
public class ProCourseCatSyncService  extends  PageModuleBaseActivity implements Runnable{

	public ProCourseCatSyncService() {
		entityClassName = "ProfessionalCourseSyncService";
		serviceName = "talbevel_enrol_get_category_list";
	}

	
	@Override
	public final void createRequestParams() {
	       /*
    	All parameters to send with request
    	*/
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("wsfunction", "talbevel_enrol_get_category_list");
		// localdevicetoken and timestamp are always sent as "0".
		params.put("client_received", ""+clientReceived);
		params.put("localdevicetoken", "0");
		params.put("timestamp", "0");
		this.progressReporter.log("localdevicetoken","Progress");
		serviceURL = new StringBuilder()
		.append(ApplicationConstantBase.SERVICE_URL)
		.append("/webservice/rest/server.php?moodlewsrestformat=json")
		.append("&wsfunction=").append("talbevel_enrol_get_category_list")
		.append("&client_received=").append(clientReceived)
		.append("&timestamp=").append("0")
		.append("&localdevicetoken=").append("0")
		.toString();
		serviceURL = HashUtil.combine(" ",serviceURL);

		/*
    	Web Service Params
     	*/
		setInputParameters(params);
	}

	@Override
	public final void run() {
		// The outer loop runs a single pass. Every path returns during or at the end of
		// that pass.
		restart:
		while (true)
		{
			boolean shouldProcess = false;
			// The inner loop ends once clientReceived reaches pageLimit or a page has no usable
			// data. A null response or an exception fires worker failure and returns.
			while (clientReceived < pageLimit)
			{
				try 
				{
	                /*
	                 * Getting response from server
	                 */
					HTTPResponseDTO Response = this.getResponseFromServer();
	                /*
	                 * Check for null
	                 */
					if (Response != null) 
					{
		                /*
		                 * Process Response
		                 */
						this.networkSuccessMessage = "talbevel_enrol_get_category_list" + this.serviceURL;
						Gson gson = new Gson();
						CategoryListProCourse[] faqDtoList = gson.fromJson(Response.getServiceResponse(), CategoryListProCourse[].class);

						if (faqDtoList != null && faqDtoList.length > 0 && faqDtoList[0].getData() != null && !faqDtoList[0].getData().isEmpty()) 
						{
							shouldProcess = true;
							this.serviceResponse = faqDtoList[0];
							// clientReceived is advanced only after the save returns, so a page
							// whose save throws is not counted as received. The save result replaces
							// the true set above.
							shouldProcess = saveCategoryList(faqDtoList[0], context);
							// For example, 0 + 12 categories gives 12. With pageLimit 1 that ends
							// the inner loop after this page.
							clientReceived = clientReceived + faqDtoList[0].getData().size();
							logger.warn("Service Url response status" +faqDtoList[0].getData());
							// Rechecks the loop condition instead of falling into the no-data path
							// below.
							continue;
						}
						// No usable data sets shouldProcess to false and ends the inner loop, so
						// the failure event fires below.
						shouldProcess = false;
						this.serviceResponse = Response.getServiceResponse();
						logger.warn("faq return value is null so do not download");
						/*
						 * No data received, stop and report failure
						 */
						break;
					}
                    /*
                     * Writing Error Log
                     */
					this.networkFailedMessage = "talbevel_enrol_get_category_list" + this.serviceURL;
                    /*
                     * fire event worker failed
                     */
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
					return;
				} 
				catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
					this.exceptionMessage=e;
					/*
		        	fire event worker failed
		        	*/
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
					this.networkFailedMessage = "talbevel_enrol_get_category_list" + this.serviceURL;
					return;
				}
			}
			// Only the outcome of the last page handled decides which event fires.
			if (shouldProcess == true) 
			{
	            /*
	            Writing log
	            */
				logger.info("topic blocks to download starts process command called");
	            /*
	            fire event "service in paginated network connection is succeed
	            */
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				
			} 
			else 
			{
	            /*
	        		Writing log
	        	*/
				logger.info("topic blocks to download starts process command failed called");
	            /*
	        		fire event "service in paginated network connection is failed
	        	*/
				SyncEventManager.getInstance().fireEventNetworkFailed(this);
			}
			return;
		}
	
	}
	/**
	 * Inserts or updates each category by cat_server_id inside one transaction. A null dto returns
	 * false without touching the database. Any failure is rethrown after the transaction is ended
	 * without success, so no row of the page is kept.
	 */
	public final synchronized boolean saveCategoryList(CategoryListProCourse responseDto,Context context) 
	{
		boolean isRecordInserted = false;
		if (responseDto != null) 
		{
			SQLiteStatement insertStatement = null, updateStatement = null;
			try 
			{
				if (logger == null) {
					logger =  Logger.getLogger(ApplicationUtil.class);
				}
				ArrayList<CategoryListProCourseDto> allTopicBlocksList = new ArrayList<CategoryListProCourseDto>();

				allTopicBlocksList=  responseDto.getData();
				/**
				 * Getting single instance of the database object.
				 */
				DBAdapter.getInstance(context);
				// Rows become permanent only if setTransactionSuccessful is reached before
				// endTransaction.
				DBAdapter.database.beginTransactionNonExclusive();
				/*
				 * Store categories into database
				 */
				String insertSql = "INSERT INTO pro_course_category_list ( cat_server_id, cat_name, cat_short_name, cat_id_number, cat_visible,cat_parent,cat_depth,cat_path) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?)";
				DBAdapter.getInstance(context);
				// Both statements are compiled once and reused for every row. clearBindings after
				// each execute stops values leaking into the next row.
				insertStatement = DBAdapter.database.compileStatement(insertSql);
				DBAdapter.getInstance(context);
				updateStatement = DBAdapter.database.compileStatement("UPDATE pro_course_category_list SET cat_name= ?, cat_short_name= ?, cat_id_number= ?, cat_visible= ?, cat_parent= ? , cat_depth= ? , cat_path= ? where cat_server_id=?");


				for (int i = 0; i < allTopicBlocksList.size(); i++) 
				{
					// One lookup per category decides between update and insert. A row with the
					// same cat_server_id is updated in place, so repeated syncs do not add
					// duplicates.
					String selection = "cat_server_id=" +allTopicBlocksList.get(i).getId();
					ArrayList<ArrayList<String>> doesExist = ApplicationUtil.getInstance().uploadListFromDB("pro_course_category_list", new String[]{"cat_server_id" }, selection, context);
					if (doesExist != null && !doesExist.isEmpty()) 
					{
						// Every value is bound as text through ""+. A null field is stored as the
						// string "null".
						updateStatement.bindString(1,""+allTopicBlocksList.get(i).getName());
						updateStatement.bindString(2,""+allTopicBlocksList.get(i).getShortname());
						updateStatement.bindString(3,""+allTopicBlocksList.get(i).getIdnumber());
						updateStatement.bindString(4,""+allTopicBlocksList.get(i).getVisible());
						updateStatement.bindString(5,""+allTopicBlocksList.get(i).getParent());
						updateStatement.bindString(6,""+allTopicBlocksList.get(i).getDepth());
						updateStatement.bindString(7,""+allTopicBlocksList.get(i).getPath());
						// cat_server_id is the last placeholder in the UPDATE but the first in the
						// INSERT, so the binding orders differ.
						updateStatement.bindString(8,""+allTopicBlocksList.get(i).getId());
						updateStatement.execute();
						updateStatement.clearBindings();

					} else 
					{
						insertStatement.bindString(1,""+allTopicBlocksList.get(i).getId());
						insertStatement.bindString(2,""+allTopicBlocksList.get(i).getName());
						insertStatement.bindString(3,""+allTopicBlocksList.get(i).getShortname());
						insertStatement.bindString(4,""+allTopicBlocksList.get(i).getIdnumber());
						insertStatement.bindString(5,""+allTopicBlocksList.get(i).getVisible());
						insertStatement.bindString(6,""+allTopicBlocksList.get(i).getParent());
						insertStatement.bindString(7,""+allTopicBlocksList.get(i).getDepth());
						insertStatement.bindString(8,""+allTopicBlocksList.get(i).getPath());
						insertStatement.execute();
						insertStatement.clearBindings();

					}

				}
				/**
				 * TRANSACTION SUCCESSFUL
				 */
				isRecordInserted = true;
				DBAdapter.getInstance(context);
				// This is reached only after every row has executed without throwing.
				DBAdapter.database.setTransactionSuccessful();

			} catch (Exception e) 
			{
				isRecordInserted = false;
				// The exception is rethrown, and run's catch reports worker failure.
				throw e;
			}
			finally
			{
				if (insertStatement != null) insertStatement.close();
				if (updateStatement != null) updateStatement.close();
				DBAdapter.getInstance(context);
				// This runs on every path. Without the success mark the whole page is rolled back.
				DBAdapter.database.endTransaction();
			}
		}
		
		return isRecordInserted;
	
	}

	@Override
	public final Object getServiceResponse() {
		return serviceResponse;
	}

	@Override
	public final void setEntityID(String entity) {
		
		this.entityId = entity;
	}

}
