package com.talbevel.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The rules that the sync jobs rest on in the shared status beans, the order of a topic's
 * activities, and the JSON keys of the organisation list.
 */
public class SyncStatusRulesTest {

    @Test
    public void anItemBeingSentIsReportedOnlyForItsModuleUntilTheListIsReset() {
        SendingSyncStatusListDto list = SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();
        list.addSendingElementInList("addpost", "41");
        assertTrue(SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance().getSendingElementInList("addpost", "41"));
        assertFalse(list.getSendingElementInList("addchats", "41"));
        assertFalse(list.getSendingElementInList("addpost", "42"));
        list.resetSendingSyncListDTOInstance();
        assertFalse(SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance().getSendingElementInList("addpost", "41"));
    }

    @Test
    public void chatRoomSyncCompletesOnlyWhenEveryCourseIsMarked() {
        ChatRoomListStatusDto status = ChatRoomListStatusDto.getSyncListStatusDtoInstance();
        status.addElementInList("c1", false);
        status.addElementInList("c2", false);
        status.updateElementInList("c1", true);
        assertFalse(status.isChatSyncCompleted());
        status.updateElementInList("c2", true);
        assertTrue(status.isChatSyncCompleted());
    }

    @Test
    public void activitiesSortByTheirPositionInTheTopic() {
        ArrayList<ActivityModuleDTO> activities = new ArrayList<>();
        for (int position : new int[] {3, 1, 2}) {
            ActivityModuleDTO activity = new ActivityModuleDTO();
            activity.setPositionOrder(position);
            activities.add(activity);
        }
        Collections.sort(activities);
        assertEquals(1, activities.get(0).getPositionOrder());
        assertEquals(3, activities.get(2).getPositionOrder());
    }

    @Test
    public void theOrganisationListIsReadFromItsJsonKeys() {
        UniversityArrayListDTO list = new Gson().fromJson(
                "{\"status\":\"1\",\"listdto\":[{\"universityshortname\":\"demo\","
                        + "\"universitybaseurl\":\"https://lms.example\","
                        + "\"universitycolor\":{\"universitycolors\":\"#112233\"}}]}",
                UniversityArrayListDTO.class);
        UniversityDTO university = list.getListDto().get(0);
        assertEquals("demo", university.getUniversityShortname());
        assertEquals("https://lms.example", university.getUniversityBaseurl());
        assertEquals("#112233", university.getUniversityColor().getUniversityColors());
    }
}
