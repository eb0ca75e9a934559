/*
 * Concrete BaseProtoResponse that adds nothing, so every rule comes from the base class.
 */
package com.dorsario.lock.library.response;

public class DefaultProtoResponse extends BaseProtoResponse{

}
