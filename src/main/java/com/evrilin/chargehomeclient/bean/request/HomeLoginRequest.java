/*
 * Serializable type with no fields; an instance carries no data of its own.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

public class HomeLoginRequest implements Serializable {

}
