/*
 * Empty Serializable base type with no fields or methods.
 */
package com.evrilin.hhloginmodel.bean;

import java.io.Serializable;

public class HHBaseInfo implements Serializable {
}
