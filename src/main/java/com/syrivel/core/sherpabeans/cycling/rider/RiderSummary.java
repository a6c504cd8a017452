package com.syrivel.core.sherpabeans.cycling.rider;

/**
 * 
 * @file RiderSummary
 * 
 */
public class RiderSummary extends RiderProfile {

}
