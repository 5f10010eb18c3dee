/*
 * An unchecked exception, so code can throw it without a throws clause; each constructor passes
 * its message and cause unchanged to RuntimeException.
 */
package com.priritia.update;

/**
 * 异常基类
 *
 */
public class BaseException extends RuntimeException{

	private static final long serialVersionUID = 1L;
	
	public BaseException(){
		super();
	}
	
	public BaseException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}
	
	public BaseException(String detailMessage){
		super(detailMessage);
	}
	
	public BaseException(Throwable throwable){
		super(throwable);
	}

}
