// Parked case of com.talbevel.app.ui.SsoLoginJobTest (job 4, legacy login screen). Last run: the server issued
// the token for "+91-5550123" and the course sync started, but no user row 501 appeared within 60 s (line 2 waitFor).
// Needs imports: TalbevelMainActivity, EditText, ShadowDialog, ApplicationUtil; runs on StandInServer.DEFAULT_PORT.
    @Test
    public void theLegacyLoginScreenLogsAUserIn() throws Exception {
        // the legacy screen names users by the country code chosen in its list and a number
        JsonObject user = server.table("users").get(0).getAsJsonObject();
        user.addProperty("username", "+91-5550123");
        Home home = LearnerHome.atLoginScreen();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelLoginSignUpFragment", null);
        AppStart.idle(home, 300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_started).performClick();
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelMainActivity);

        ((EditText) home.findViewById(R.id.unameTxt)).setText("5550123");
        ((EditText) home.findViewById(R.id.passwordTxt)).setText("learner-pass");
        home.findViewById(R.id.login_gobtn).performClick();
        LearnerSession.waitFor(() -> server.table("tokens").size() == 1);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user WHERE user_server_id=?", "501") == 1);
        assertEquals(1, LearnerSession.count("SELECT count(*) FROM user WHERE user_name=?", "+91-5550123"));
    }

