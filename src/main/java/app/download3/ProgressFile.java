/*
 * Wraps the download's temporary file as a read-write RandomAccessFile whose chunk writes add to a
 * running byte total and report that total to its DownloadTask as progress.
 */
package app.download3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class ProgressFile extends RandomAccessFile {
	public final DownloadTask task;

	public long bytesWritten = 0;

	public ProgressFile(DownloadTask task, File file) throws FileNotFoundException {
		super(file, "rw");
		this.task = task;
	}

	@Override
	public final void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		super.write(buffer, byteOffset, byteCount);
		bytesWritten += byteCount;
		task.publishWriteProgress(bytesWritten);
	}
}
