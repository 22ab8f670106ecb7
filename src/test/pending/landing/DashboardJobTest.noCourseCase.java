// DashboardJobTest's parked case (timed out once in a landing); its class's set-up and imports as in
// src/test/java/com/talbevel/app/ui/DashboardJobTest.java, plus JsonArray, AppStart, DBAdapter, UserEntity and LearnerSession.
    @Test
    public void aLearnerInNoCourseSeesTheNoCourseCardInsteadOfCoursesAndActivities() throws Exception {
        JsonArray enrolments = server.table("enrolments");
        for (int i = enrolments.size() - 1; i >= 0; i--) {
            if ("501".equals(enrolments.get(i).getAsJsonObject().get("userid").getAsString())) {
                enrolments.remove(i); // the learner has left every course
            }
        }
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1); // the terms were accepted, as the terms screen stores it
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        Home home = AppStart.toHome().get();

        // the course section is hidden once the dashboard has found no course
        LearnerSession.waitFor(() -> home.findViewById(R.id.llcShowCourses) != null && !home.findViewById(R.id.llcShowCourses).isShown());
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof MapleDashboardScreen);
        assertTrue(home.findViewById(R.id.llcNoDataCourse).isShown());
        assertFalse(home.findViewById(R.id.llcActivities).isShown());
    }
