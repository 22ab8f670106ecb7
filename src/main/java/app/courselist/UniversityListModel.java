package app.courselist;

import com.talbevel.app.bean.UniversityDTO;

/**
 * One row of the university list (UniversityAdapter): the university that the row's binding shows.
 */
public final class UniversityListModel extends BindingModelBase {
	public UniversityDTO university;
}
