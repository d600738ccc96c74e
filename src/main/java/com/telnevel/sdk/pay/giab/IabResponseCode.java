/*
 * Exposes the IabCode constants in this package under its own name and adds no members.
 */
package com.telnevel.sdk.pay.giab;

import com.telnevel.sdk.pay.IabCode;

public interface IabResponseCode extends IabCode {
}
