package logging;

import android.content.Context;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

import java.io.File;

/**
 * Points the log4j root logger at the app's log file (FOLDER_NAME/LOG_FILE_NAME under internal
 * storage). The path is given through one of the path fields or a setter; apply, configure,
 * config and setup all install the file appender. The file rolls over at 1 MB, keeping 3 files.
 */
public class LogFileConfig {
    private static final String APPENDER = "talbevel-file";

    public String filePath;
    public String filepath;
    public String fileName;
    public String logFilePath;

    public void setLogFile(Context context, String path) {
        this.filePath = path;
    }

    public void setup(Context context, String path) {
        this.filePath = path;
        apply();
    }

    public void configure(Context context, String path) {
        this.filePath = path;
        apply();
    }

    public void configure() {
        apply();
    }

    public void config() {
        apply();
    }

    public void initialize() {
        apply();
    }

    public void create() {
        apply();
    }

    public void apply() {
        String path = filePath != null ? filePath : (filepath != null ? filepath : (logFilePath != null ? logFilePath : fileName));
        if (path == null || path.isEmpty()) {
            return;
        }
        Logger root = Logger.getRootLogger();
        try {
            File parent = new File(path).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            RollingFileAppender appender = new RollingFileAppender(
                    new PatternLayout("%d - [%p::%c::%C] - %m%n"), path, true);
            appender.setName(APPENDER);
            appender.setMaxFileSize("1MB");
            appender.setMaxBackupIndex(3);
            Appender previous = root.getAppender(APPENDER);
            root.removeAppender(APPENDER);
            if (previous != null) {
                previous.close();
            }
            root.addAppender(appender);
            root.setLevel(Level.DEBUG);
        } catch (Exception e) {
            android.util.Log.e("LogFileConfig", "log file not configured: " + path, e);
        }
    }
}
