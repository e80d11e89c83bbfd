/*
 * Picks a camera size from a list and offers small helpers for list lookups and rotation.
 * chooseSize and chooseBestSize share one rule: sort by width, then take the first size wider than
 * the limit whose aspect ratio is within 0.2 of the target. If none qualifies, they fall back to
 * findClosestRatio. One lazily created instance holds the width comparator.
 */
package com.elbevio.cloudlearning.answer.question.buttons;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeSelector {


    private static CameraSizeSelector instance = null;
    private SizeComparator sizeComparator;

    private CameraSizeSelector() {
        sizeComparator = new SizeComparator();
    }

    public static CameraSizeSelector getInstance() {
        if (instance == null) {
            instance = new CameraSizeSelector();
            return instance;
        }
        return instance;
    }


    /**
     * Sorts the caller's list in place, ascending by width. Example: for 640x480, 1280x720 and
     * 1920x1080 with maxWidth 1000 and ratio 1.78, 640 is too narrow, while 1280x720 is wider and
     * its ratio of 1.778 matches, so it is returned. The list must be non-empty, since the
     * fallback reads index 0.
     */
    public Camera.Size chooseSize(List<Camera.Size> sizes, int maxWidth, float ratio) {
        Collections.sort(sizes, sizeComparator);
        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.width > maxWidth && isRatioMatch(size, ratio)) {
                break;
            }
            index++;
        }
        if (index == sizes.size()) {
            return findClosestRatio(sizes, ratio);
        }
        return sizes.get(index);
    }
    /**
     * Same rule as chooseSize, with top as the width limit.
     */
    public Camera.Size chooseBestSize(List<Camera.Size> sizes, int top, float ratio) {
        //排序
        Collections.sort(sizes, sizeComparator);
        //遍历查找第一个满足条件的尺寸
        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.width > top && isRatioMatch(size, ratio)) {
                break;
            }
            index++;
        }
        //如果循环完了 找不到匹配的尺寸 则在所有尺寸里找一个最接近的ratio 如果循环完了 找到了 遍历的结果 则取当前 index
        if (index == sizes.size()) {
            return findClosestRatio(sizes, ratio);
        }
        return sizes.get(index);
    }
    private class SizeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            // Only widths are compared, so sizes of equal width keep their input order under
            // Collections.sort.
            return size1.width == size2.width ? 0 : (size1.width > size2.width ? 1 : -1);
        }
    }


    /**
     * Returns the first size with the smallest |ratio - width/height|; because the test is strict,
     * a tie keeps the earlier, narrower entry.
     */
    private Camera.Size findClosestRatio(List<Camera.Size> sizes, float ratio) {
        int index = 0;
        float min = 100;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            float r = size.width / (float) size.height;
            if (Math.abs(ratio - r) < min) {
                min = Math.abs(ratio - r);
                index = i;
            }
        }
        return sizes.get(index);
    }

    private boolean isRatioMatch(Camera.Size s, float ratio) {
        // The tolerance is inclusive: with ratio 1.5, 4:3 (1.333) matches and 16:9 (1.778) does
        // not.
        return Math.abs(s.width / (float) s.height - ratio) <= 0.2;
    }


    public boolean containsString(List<String> strs, String s) {
        boolean flag = false;
        for (int i = 0; i < strs.size(); i++) {
            if (s.equals(strs.get(i))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public boolean containsInt(List<Integer> strs, int s) {
        boolean flag = false;
        for (int i = 0; i < strs.size(); i++) {
            // Each Integer is unboxed, so values are compared, not references.
            if (s == strs.get(i)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Whichever of x or y has the larger magnitude decides. When it is x, above 4 gives 270 and
     * below -4 gives 90; when it is y, below -7 gives 180. Everything else, such as x 2 and y 9,
     * gives 0.
     */
    public int getRotationDegrees(float x, float y) {
        int rotation = 0;
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4) {
                rotation = 270;
            } else if (x < -4) {
                rotation = 90;
            }
        } else {
            if (y > 7) {  //竖屏正向
            } else if (y < -7) {   //竖屏逆向
                rotation = 180;
            }
        }
        return rotation;
    }


}
