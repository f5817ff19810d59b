package com.mivorio.dev419225.app383571;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Use where InputStream.skip may skip fewer bytes than asked. The total is short only at end of
 * stream.
 */
final class FullSkipInputStream extends FilterInputStream {
	public FullSkipInputStream(InputStream source) {
		super(source);
	}

	// Keeps skipping until the requested count is reached; reads a byte when skip makes no progress.
	@Override
	public final long skip(long bytesToSkip) throws IOException {
		long totalBytesSkipped;
		long bytesSkipped;
		for (totalBytesSkipped = 0L; totalBytesSkipped < bytesToSkip; totalBytesSkipped += bytesSkipped) {
			bytesSkipped = this.in.skip(bytesToSkip - totalBytesSkipped);
			if (bytesSkipped == 0L) {
				// A negative read means end of stream, so the shorter total is returned.
				if (this.read() < 0) {
					break;
				}

				bytesSkipped = 1L;
			}
		}

		return totalBytesSkipped;
	}
}
