// Parked (not compiled): job 30 attendance cases for SearchCatalogJobTest, written by H2 in session 4
// and not yet run to the end (the class's later tests ran slowly: see H2's report). To revive, move
// these methods into SearchCatalogJobTest with the imports android.net.wifi.WifiInfo,
// android.net.wifi.WifiManager, com.google.gson.JsonObject, org.robolectric.Shadows,
// org.robolectric.shadows.ShadowAlertDialog and org.robolectric.shadows.ShadowWifiInfo.
class SearchCatalogAttendanceCases {
    @Test
    public void myAttendanceShowsTodaysRecordFromTheServer() {
        JsonObject record = new JsonObject();
        record.addProperty("attendance_uninque_id", "601");
        record.addProperty("courseid", "11");
        record.addProperty("userid", "501");
        record.addProperty("attendance_datetime", String.valueOf(System.currentTimeMillis() / 1000));
        record.addProperty("attendanceStatus", "1");
        server.table("attendance").add(record);

        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelMyAttendance", null);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM attendance_detail_student WHERE attendance_uninque_id = '601'") == 1);
        RecyclerView records = home.findViewById(R.id.attendanceRecycler);
        LearnerSession.waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2); // the day's header and the record
    }

    @Test
    public void markPresentOnTheTeachersNetwork() {
        onWifi("02:00:00:aa:bb:cc");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelMarkAttendance", null);
        LearnerSession.waitFor(() -> home.findViewById(R.id.btnPresentAttendance) != null && home.findViewById(R.id.btnPresentAttendance).isShown());
        home.findViewById(R.id.btnPresentAttendance).performClick();
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM attendance_detail_student WHERE attendance_uninque_id = '701' AND attendanceStatus = 1 AND sync_status = 'Y'") == 1);
        JsonObject sent = server.table("marked_attendance").get(0).getAsJsonObject();
        assertEquals("701", sent.get("att_uid").getAsString());
        assertEquals("02:00:00:aa:bb:cc", sent.get("wifi_bssid").getAsString());
    }

    @Test
    public void markPresentOnAnotherNetworkIsRefused() {
        onWifi("02:00:00:11:22:33");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelMarkAttendance", null);
        LearnerSession.waitFor(() -> home.findViewById(R.id.btnPresentAttendance) != null && home.findViewById(R.id.btnPresentAttendance).isShown());
        home.findViewById(R.id.btnPresentAttendance).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.talbevel_alert_wrong_network_to_send_attendance),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, server.table("marked_attendance").size());
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM attendance_detail_student WHERE attendanceStatus = 1"));
    }

    private void onWifi(String bssid) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifi).setBSSID(bssid);
        Shadows.shadowOf(home.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }
}
