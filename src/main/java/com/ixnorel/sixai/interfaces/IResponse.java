/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.ixnorel.sixai.interfaces;

public interface IResponse{
}
