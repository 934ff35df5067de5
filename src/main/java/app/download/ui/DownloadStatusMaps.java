/*
 * Builds a table indexed by DownloadStatus ordinal that yields case numbers 1 to 5, mapping
 * ordinals 1, 0, 2, 4, 3 to 1, 2, 3, 4, 5; any other slot stays 0.
 */
package app.download.ui;

import app.data.model.DownloadStatus;

public abstract class DownloadStatusMaps {

	public static final int[] $SwitchMap$app$data$model$DownloadStatus;

	static {

		int[] map = new int[DownloadStatus.values().length];

		try {
			map[1] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			map[0] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			map[2] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			map[4] = 4;
		} catch (NoSuchFieldError e) {
		}

		try {
			map[3] = 5;
		} catch (NoSuchFieldError e) {
		}

		$SwitchMap$app$data$model$DownloadStatus = map;

	}

}
