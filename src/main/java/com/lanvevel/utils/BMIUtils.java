package com.lanvevel.utils;

/**
 * Body mass index calculations. One shared instance, created lazily in getInstance.
 */
public class BMIUtils {

    private static BMIUtils bmiUtils;

    private BMIUtils() {
    }

    public static synchronized BMIUtils getInstance() {
        if (bmiUtils == null) {
            bmiUtils = new BMIUtils();
        }
        return bmiUtils;
    }

    /**
     * BMI from height in centimetres and weight in kilograms: kg / m². For example 170 cm and
     * 65 kg give 22.49. A height of 0 gives Infinity.
     */
    public double calculateBMIMetric(double heightCm, double weightKg) {
        double heightM = heightCm / 100;
        return weightKg / (heightM * heightM);
    }
}
