/*
 * Offers static checks on map level beans that combine isBefore2018SpringMath, the level type id
 * and an integer show flag.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.exercisemap.bean.ExercisesConstants.LevelTypeId;

import java.util.List;

public class LevelUtils {
    /**
     * 列表为空时返回 true；showMath 为 1 时检查列表中是否有符合条件的关卡
     */
    public static boolean hasSpringMathLevel(List<ExercisesMapBean> dataList, int showMath) {
        // A null list yields true, while an empty list with the flag at 1 yields false because the
        // loop finds nothing.
        if (dataList == null) {
            return true;
        }
        if (showMath != 1) {
            return false;
        }

        for (int i = 0; i < dataList.size(); i++) {
            ExercisesMapBean bean = dataList.get(i);
            if (bean.isBefore2018SpringMath() && isRankedLevelType(bean)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 关卡类型是否为 2 或 3
     */
    public static boolean isRankedLevelType(ExercisesMapBean data) {
        // Only the after-lesson and before-lesson type constants count as ranked types.
        String typeId = data.getLevelTypeId();
        return LevelTypeId.LEVELTYPE_AFTERLESSON.equals(typeId) || LevelTypeId.LEVELTYPE_BEFORELESSON.equals(typeId);
    }


    /**
     * Applies the same test as one iteration of hasSpringMathLevel, but to a single bean, with the
     * flag checked last.
     */
    public static boolean isSpringMathLevel(ExercisesMapBean data, int showSpringMath) {
        return data.isBefore2018SpringMath() && isRankedLevelType(data) && showSpringMath == 1;
    }

}
