/*
 * Integer ids for data-binding variables. Each constant has a distinct value from 0 to 46. Binding
 * classes refer to layout variables by these ids, for example when a setter such as setWallList or
 * setAppList reports that its variable changed. Changing or sharing a value therefore breaks the
 * link between a variable and the layouts that use it.
 */
package com.talbevel.app.ui;

public class BR {
  public static final int UserList = 1;

  /**
   * In data binding, zero means that every property changed, as passed to notifyPropertyChanged.
   * No variable may use it.
   */
  public static final int _all = 0;

  /**
   * Id of the appList variable, which AppointmentList sets through setAppList.
   */
  public static final int appList = 2;

  public static final int appListAdapter = 3;

  public static final int appObj = 4;

  public static final int appSubAdapter = 5;

  public static final int appmodelObj = 6;

  public static final int badge = 7;

  public static final int certificate = 8;

  public static final int classObj = 9;

  public static final int community = 10;

  public static final int communityFilterViewModel = 11;

  public static final int communityListAdapter = 12;

  public static final int communityViewModel = 13;

  public static final int conference = 14;

  public static final int conferenceListAdapter = 15;

  public static final int conferenceViewModel = 16;

  public static final int course = 17;

  public static final int courseListModel = 18;

  public static final int creditPoint = 19;

  public static final int dashboardviewModel = 20;

  public static final int dataModel = 21;

  public static final int datamodel = 22;

  public static final int date = 23;

  public static final int detailObj = 24;

  public static final int handler = 25;

  public static final int header = 26;

  public static final int isLoading = 27;

  public static final int listener = 28;

  public static final int liveSession = 29;

  public static final int loginViewModel = 30;

  public static final int mainViewModel = 31;

  public static final int talbevelSportFragmentSpinnerViewModel = 32;

  public static final int memberListAdapter = 33;

  public static final int memberObj = 34;

  public static final int model = 35;

  public static final int myRecordingViewModel = 36;

  public static final int recording = 37;

  public static final int recordingListAdapter = 38;

  public static final int sampleviewmodel = 39;

  public static final int sticky = 40;

  public static final int student = 41;

  public static final int universityListModel = 42;

  public static final int vm = 43;

  /**
   * Id of the wallList variable, which ActivityWallList sets through setWallList.
   */
  public static final int wallList = 44;

  public static final int wallListAdapter = 45;

  public static final int wallObj = 46;
}
