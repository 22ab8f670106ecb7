package courselist;

/** Loads, off the main thread, the groups of the course picked on the attendance screen. */
public final class CourseDataLoader implements Runnable {
    private final CommonAttendanceViewModel viewModel;
    private final String courseId;

    public CourseDataLoader(CommonAttendanceViewModel viewModel, String courseId) {
        this.viewModel = viewModel;
        this.courseId = courseId;
    }

    @Override
    public void run() {
        viewModel.loadGroupList(courseId);
    }
}
