/*
 * Sorts a list of level questions in place by ascending getNum.
 */
package com.elbevio.cloudlearning.exercisemap.util;

import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 关卡Question类的自定义排序器
 *
 */
public class LevelQuestionSorter {

    public static void sortByNum(List<LevelQuestionsBean> list) {

        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                LevelQuestionsBean l1 = (LevelQuestionsBean) o1;
                LevelQuestionsBean l2 = (LevelQuestionsBean) o2;

                // For nums 3 and 1 this returns 1, so the 1 comes first. Collections.sort is
                // stable, so equal nums keep their earlier order.
                return l1.getNum() > l2.getNum() ? 1
                        : (l1.getNum() == l2.getNum() ? 0 : -1);
            }
        });
    }
}
