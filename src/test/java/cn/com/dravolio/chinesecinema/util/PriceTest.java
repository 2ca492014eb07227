package cn.com.dravolio.chinesecinema.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/**
 * Prices are summed as decimals, not doubles.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTest {

    @Test
    public void valUtilsSumsExactly() {
        // 0.1 * 3 + 0.2 is 0.5000000000000001 in double arithmetic
        BigDecimal sum = VALUtils.add(VALUtils.multiply("0.1", "3"), "0.2");
        assertEquals(0, sum.compareTo(new BigDecimal("0.5")));
        assertEquals(0, VALUtils.subtract(sum, "0.5").signum());
    }

    @Test
    public void memberPriceAppliesDiscountInTenthsPlusFee() {
        assertEquals("34.00", PriceUtil.memberPrice(40, 8, "2"));
        // discount 0 means no discount, and a missing fee counts as 0
        assertEquals("40.00", PriceUtil.memberPrice(40, 0, null));
    }
}
