package cn.draritro.commonsdk.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {
	/** a / b in decimal, rounded half up to two places: 650 / 100 gives 6.5. */
	public static double divide(double a, double b) {
		return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue();
	}
}
