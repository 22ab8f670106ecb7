/*
 * Saves a new security code and attendance code for one attendance row and reports the outcome as
 * a message code on the adapter's handler. It sends 0 when the database update returns -1, and 1
 * after updating the in-memory row and recording its position. It sends 2 for any other negative
 * result or for an exception.
 */
package app.ui.list;

import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.entities.CommonAttendanceEntity;
import com.talbevel.app.util.ApplicationUtil;

public final class SecurityCodeUpdater implements Runnable {
    public final String securityCode;
    public final int position;
    public final String attendanceCode;
    public final AttendanceAdapter adapter;

    public SecurityCodeUpdater(AttendanceAdapter adapter, int position, String securityCode, String attendanceCode) {
        this.adapter = adapter;
        this.position = position;
        this.securityCode = securityCode;
        this.attendanceCode = attendanceCode;
    }

    @Override
    public void run() {
        String code = this.attendanceCode;
        String secCode = this.securityCode;
        int pos = this.position;
        AttendanceAdapter adapter = this.adapter;
        try {
            CommonAttendanceEntity attendanceEntity = new CommonAttendanceEntity(adapter.context);
            CommonAttendanceDTO dto = adapter.attendanceList.get(pos);
            int updateRows = attendanceEntity.updateSecurityCodeInDB(dto, secCode, code);
            // Any result of 0 or more counts as success, including 0 updated rows.
            if (updateRows == -1) {
                adapter.handler.sendEmptyMessage(0);
            } else if (updateRows == 0 || updateRows > 0) {
                adapter.attendanceList.get(pos).setSecurity_code(secCode);
                adapter.attendanceList.get(pos).setAttendance_code(code);
                // The position is stored before message 1 is sent, because the handler callback
                // reads it to refresh that row.
                adapter.bundle.putInt("position", pos);
                adapter.handler.sendEmptyMessage(1);
            } else {
                adapter.handler.sendEmptyMessage(2);
            }
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
            adapter.handler.sendEmptyMessage(2);
        }
    }
}
