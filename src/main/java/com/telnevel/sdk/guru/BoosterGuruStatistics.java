package com.telnevel.sdk.guru;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.guru.openapi.AbstractGuruStatistics;

/**
 * Statistics hooks for the Guru engine; here we do nothing
 *
 */
public class BoosterGuruStatistics extends AbstractGuruStatistics {

	/**
	 * Every hook here is empty, so the engine's statistics are discarded.
	 */
	@Override
	protected void projectLog(Context context, int code) {

	}

	@Override
	protected int convertFunctionCodeByGuru(int functionCode) {
		// Every function code maps to 0.
		return 0;
	}

	@Override
	protected void onCollectStateStatData(Context context,
			List<String[]> stateStatData) {

	}

	@Override
	protected void onCollectStatDataExtend(Context context,
			ArrayList<Object> argsList) {

	}

} // end of class BoosterGuruStatistics
