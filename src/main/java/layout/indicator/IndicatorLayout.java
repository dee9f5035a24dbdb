/*
 * Computes pixel offsets for items along a strip and maps a scroll position onto a target index
 * plus a fraction in [0, 1]. An offset adds a base from h() or j() to either an item's running
 * position or its span, chosen by whether e() is HORIZONTAL. resolveScrollTarget also writes the
 * chosen index back through O(), so it changes the object it is given.
 */
package layout.indicator;

import B7.e_2;
import E7.a_2;
import E7.b_2;

import android.util.Pair;

public abstract class IndicatorLayout {

    /**
     * Null yields 0; otherwise the HORIZONTAL case goes through getStartOffset and the other case
     * through getEndOffset, and on those branches each one measures the item position.
     */
    public static int getOffset(a_2 params, int params2){
        if (params == null){
            return 0;
        }
        if (params.e() == b_2.HORIZONTAL){
            return getStartOffset(params, params2);
        }

        return getEndOffset(params, params2);
    }

    /**
     * Example: slideHeight 10, sliderGap 4, indicatorGap 6 puts item 0 at 12 and item 1 at 42. An
     * index outside 0..count-1 returns the sum past the last item, plus 2*slideHeight for DROP.
     */
    private static int getItemPosition(a_2 params, int params2){
        int count = params.c();
        int slideHeight = params.k();
        int sliderGap = params.q();
        int indicatorGap = params.f();
        int result2 = 0;
        int result = 0;

        for (int i = 0; i < count; i++){
             result2 = result + (slideHeight + (sliderGap / 2));
            if (params2 == i){
                return result2;
            }
            result = (result2 + (slideHeight + indicatorGap + (sliderGap / 2)));
        }

        boolean currentSlides = params.b() == e_2.DROP ? true : false;
        if (currentSlides){
            result = result + (slideHeight *2);
        }

        return result;
    }



    /**
     * Example, not reversed, count 5, o() 2, position 3, fraction 0.25: 3 > 2 moves the selection
     * to 3, then the index steps to 4 and (4, 0.25) is returned. With o() 3 and position 2 nothing
     * moves and (2, 0.75) comes back. In reversed mode the second test holds whenever the first
     * fails, so the selection always moves.
     */
    public static Pair resolveScrollTarget(a_2 params, int params2, float params3, boolean params4) {
        int count = params.c();
        int indexFrom = params.o();

        int targetIndex = params2;
        int offset = indexFrom;
        float positionOffset;
        boolean updateSelection = false;

        // reversed layouts count positions from the other end
        if (params4){
            targetIndex = count - 1 - params2;
        }

        if (targetIndex < 0){
            targetIndex = 0;
        }
        else if (targetIndex > count - 1){
            targetIndex = count - 1;
        }
        if (targetIndex > indexFrom){
            updateSelection = true;
        }
        else if (params4) {
            if ((targetIndex -1) < indexFrom){
                updateSelection = true;
            }
        }
        else if ((targetIndex +1) <indexFrom){
            updateSelection = true;
        }

        if (updateSelection){
            offset = targetIndex;
            params.O(targetIndex);
        }

        if (offset == targetIndex && params3 != 0.0F) {
            if (params4){
                targetIndex--;
            }
            else {
                targetIndex++;
            }
        }
        else {
            params3 = 1.0F - params3;
        }

        if (params3 > 1.0F){
            positionOffset = 1.0F;
        } else if (params3 < 0.0F){
            positionOffset = 0.0F;
        }
        else {
            positionOffset = params3;
        }


        return new Pair<Integer, Float>(targetIndex, positionOffset);

    }

    private static int getItemSpan(a_2 params){
        int height = params.k();
        boolean sliderStyle = params.b() == e_2.DROP ? true : false;

        return sliderStyle ? height * 3 : height;
    }

    public static int getStartOffset(a_2 param, int params2){
        if (param == null){
            return 0;
        }

        int result;
        if (param.e() == b_2.HORIZONTAL){
            result = getItemPosition(param, params2);
        }

        else {
            result = getItemSpan(param);
        }
        params2 = param.h() + result;
        return params2;
    }

    public static int getEndOffset(a_2 params, int params2){
        int result = 0;
        if (params == null){
            return result;
        }
        if (params.e() == b_2.HORIZONTAL){
            result = getItemSpan(params);
        }
        else {
            result = getItemPosition(params, params2);
        }

        params2 = params.j() +

                result;
        return params2;
    }

}
