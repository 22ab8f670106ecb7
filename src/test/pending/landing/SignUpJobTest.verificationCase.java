// Parked (session 4): the link reaches Home, but no verification request reached the stand-in within 60 s; needs AppStart.runSplash(Intent, long)
    @Test
    public void theVerificationLinkFromTheMailSendsItsCodesToTheServer() throws Exception {
        LearnerHome.atLoginScreen(); // the organisation is chosen: its LMS address is kept
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ApplicationConstantBase.SERVICE_URL + "/verification.php?verify1=77&verify2=c0de"));
        // permissions granted before, so the splash goes straight on to Home with the link
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(Home.class, AppStart.runSplash(link, 20000)).setup();
        LearnerSession.waitFor(() -> server.table("local_melimucourse_verification").size() == 1);

        JsonObject verification = server.table("local_melimucourse_verification").get(0).getAsJsonObject();
        assertEquals("77", verification.get("verify1").getAsString());
        assertEquals("c0de", verification.get("verify2").getAsString());
    }

