/*
 * Contract for objects that produce a serialized form through serialize().
 */
package com.example.tianheng.tianheng.net;

public interface Serializer<E> {
    Object serialize();
}
