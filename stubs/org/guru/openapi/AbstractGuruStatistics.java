/*
 * Stand-in for the Guru engine's statistics hooks (the outside engine is not shipped with the SDK).
 */
package org.guru.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractGuruStatistics {
    protected abstract void projectLog(Context context, int code);

    protected abstract int convertFunctionCodeByGuru(int functionCode);

    protected abstract void onCollectStateStatData(Context context, List<String[]> stateStatData);

    protected abstract void onCollectStatDataExtend(Context context, ArrayList<Object> argsList);
}
