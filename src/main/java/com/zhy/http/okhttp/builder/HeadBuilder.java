package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OtherRequest;
import com.zhy.http.okhttp.request.RequestCall;

import solvelio.StringCodec;

public class HeadBuilder extends GetBuilder {
	// Counters updated as a side effect of build(); they do not change the request.
	public static int checkValue;
	public static int limitValue = 96;
	public static int modulusValue = 2;
	public static int offsetValue = 1;

	public static int rangeLimit() {
		return 99;
	}

	@Override
	public RequestCall build() {
		OtherRequest request = new OtherRequest(null, null, StringCodec.decode("<835", '\u0085', '\u0001'), this.url, this.tag, this.params, this.headers);
		int limit = limitValue;
		switch (limit * (offsetValue + limit) % modulusValue) {
			case 0:
				break;
			default:
				limitValue = rangeLimit();
				offsetValue = rangeLimit();
				if ((limitValue + offsetValue) * limitValue % modulusValue != checkValue) {
					limitValue = 77;
					checkValue = rangeLimit();
				}
				break;
		}

		return request.build();
	}
}
