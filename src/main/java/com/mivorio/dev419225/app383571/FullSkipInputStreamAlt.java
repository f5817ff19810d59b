package com.mivorio.dev419225.app383571;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Same contract as FullSkipInputStream. skip() returns less than requested only when the stream
 * ends first.
 */
final class FullSkipInputStreamAlt extends FilterInputStream {
	public FullSkipInputStreamAlt(InputStream source) {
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
				if (this.read() < 0) {
					break;
				}

				bytesSkipped = 1L;
			}
		}

		return totalBytesSkipped;
	}
}
