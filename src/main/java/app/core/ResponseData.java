package app.core;

/** Answer of Api.getResult; nothing reads its content. */
public class ResponseData {
}
