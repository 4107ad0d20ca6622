package com.dravitix.com.wared.models;

/**
 * The water order that RequestViewModel holds; it carries no data of its own.
 */
public class Request {
}
