/*
 * Lists the groups of one course as GroupListDTO objects. It reads them from one of two places,
 * chosen by ApplicationUtil.checkApplicationPackage: the course_group table filtered by course id,
 * or the packed groups column of the current user's row, which is parsed and filtered in memory.
 */
package com.talbevel.app.entities;

import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;

import com.talbevel.app.bean.GroupListDTO;
import com.talbevel.app.util.ApplicationUtil;

import util.HashUtil;

import java.util.ArrayList;

public class GroupEntity {

	private Context context;
	
	
	public GroupEntity(Context context) {
		
		this.context = context;
	}

	/**
	 * Returns List of group for a given courseId
	 */
	public ArrayList<GroupListDTO> getGroupList(String courseId) {

		ArrayList<GroupListDTO> topServices = new ArrayList<GroupListDTO>();
		ArrayList<ArrayList<String>> data = new ArrayList();
		String query = "";
		
		// checkApplicationPackage is called again below to pick the parser, so both calls must
		// agree for the result columns to match the parsing.
		if(ApplicationUtil.checkApplicationPackage(context)){
		 query = HashUtil.concatString("select DISTINCT group_server_id, group_name, course_server_id from course_group where course_server_id=",DatabaseUtils.sqlEscapeString(String.valueOf(courseId)) );
		}else{
			query = "select groups from user where user.user_server_id="+ApplicationUtil.userId ;
		}
		data = ApplicationUtil.getInstance().selectListFromQuery(query, context);
		Log.d("UserDebug", ApplicationUtil.userId);
		// A null or empty result gives an empty list.
		if (data != null && data.size()>0) {
			if(ApplicationUtil.checkApplicationPackage(context)){
				for(int i=0;i<data.size();i++){
					GroupListDTO newService = new GroupListDTO();
					newService.setGroup_server_id(data.get(i).get(0));
					newService.setGroup_name(data.get(i).get(1));
					newService.setCourse_server_id(data.get(i).get(2));
					topServices.add(newService);
				}
			}else{
				for(int i=0;i<data.size();i++){
					// entries are "courseId|groupId|groupName", comma separated
					String [] group = data.get(i).get(0).split(",(?=[^,|]*\\|[^,|]*\\|)");
					if(group !=null){
						if(!group[0].isEmpty()){
							for(int y=0;y<group.length;y++){
								// Each entry needs at least three "|" parts or the index access
								// throws. A "|" inside a group name breaks the parsing.
								String [] groupInfo = group[y].split("\\|");

								// Only entries whose first part equals courseId exactly as a
								// string are kept, so "03" does not match "3".
								if(groupInfo[0].equals(courseId)){
									GroupListDTO newService = new GroupListDTO();
									newService.setGroup_server_id(groupInfo[1]);
									newService.setGroup_name(groupInfo[2]);
									newService.setCourse_server_id(groupInfo[0]);
									topServices.add(newService);
								}
							}

						}
					}
				}
			}
		}
		return topServices;
	}
}
