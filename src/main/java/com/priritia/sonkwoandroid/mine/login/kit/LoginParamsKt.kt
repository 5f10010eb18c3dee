/*
 * Supplies both ends of the slider-captcha check. getSliderCheckHtml produces the page loaded into
 * a WebView, and that page hands its result back as a JSON string through a JavaScript interface.
 * toSliderCheckResult turns that string into a SlideDataBean, or null, which the password login
 * and password-retrieval factories in LoginParams accept as sliderCheck. The page builds a new
 * captcha token each time it loads. Because the script URL carries a timestamp, each call to
 * getSliderCheckHtml returns a different string.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.mine.login.SlideDataBean

/**
 * Builds the slider-captcha page for a WebView. The script URL carries the current time in
 * milliseconds so each load fetches a fresh copy. The callback passes the result as a JSON string
 * to window.SlideJsInterface.getSlideData, so the WebView must register a JavaScript interface
 * under exactly that name. The callback also overwrites token and scene before sending.
 * Dispatching a window event named "obnotro" from the native side resets the slider for another
 * attempt.
 */
fun getSliderCheckHtml() =
    """<html>
  <head>
    <meta charset="utf-8" >
    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, user-scalable=no">
    <meta http-equiv="X-UA-Compatible" content="ie=edge">
    <meta http-equiv="Content-Security-Policy" content="block-all-mixed-content">
    <script
      type="text/javascript"
      charset="utf-8"
      src="https://g.alicdn.com/sd/nch5/index.js?t=${System.currentTimeMillis()}"
    ></script>
    <style>
    /**需要加的**/
    /* ._nc {
      width: 70%;
      margin: 0 auto;
    } */
.nc-iconfont {
      -webkit-text-stroke-width: 0;
    }
    @font-face {
      font-family: 'nc-iconfont';
      src: url('https://at.alicdn.com/t/font_skgl4wg07pgv6lxr.eot');
      src: url('https://at.alicdn.com/t/font_skgl4wg07pgv6lxr.eot?#iefix') format('embedded-opentype'), url('https://at.alicdn.com/t/font_skgl4wg07pgv6lxr.woff') format('woff'), url('https://at.alicdn.com/t/font_skgl4wg07pgv6lxr.ttf') format('truetype'), url('https://at.alicdn.com/t/font_skgl4wg07pgv6lxr.svg#iconfont') format('svg')
    }

    * {
      margin: 0;
      padding: 0;
    }

    ._nc .stage1 .track div,
    ._nc .stage1 .label {
      line-height: 44px;
      height: 44px;
    }

    ._nc .stage1 .label {
      background: -webkit-gradient(linear, left top, right top, color-stop(0, #fff), color-stop(.4, #fff), color-stop(.5,
            black), color-stop(.6, #fff), color-stop(1, #fff));
      -webkit-background-clip: text;
      -webkit-text-fill-color: transparent;
      -webkit-animation: slidetounlock 3s infinite;
      -webkit-text-size-adjust: none;
    }

    #nc_1-stage-1 {
      padding: 0 !important;
      height: 44px !important;
    }

    ._nc .stage1 .slider {
      background-color: #C9C7CF;
      border-radius: 4px;
      border: none;
      box-shadow: none;
      height: 44px;
      width: 100%;
      /**需要加的**/
      left: 0 !important;
      top: 0 !important;
      /* padding: 2px;
      box-sizing: border-box; */
    }

    /* 滑动条 */
    ._nc .stage1 .track div {
      border-radius: 0;
      border: none;
      height: 44px;
      background-color: #52C41A;
    }

    /**滑块**/
    ._nc .stage1 .button {
      border-radius: 0;
      box-shadow: 1px 1px 10px 4px rgba(0, 0, 0, .1);
      height: 44px;
      width: 44px;
      border-radius: 3px;
      background-color: #FFFFFF;
    }

    ._nc .stage1 .icon {
      /* margin-bottom: 12px;
      margin-left: 2px; */
      left: 0;
      right: 0;
      top: 0;
      bottom: 0;
      color: #52C41A;
      width: 24px;
      height: 24px;
    }

    /* 滑动条背景色-正常 */
    ._nc .stage1 .bg-green {
      background-color: #52C41A;
    }

    /* 滑动条背景色-失败 */
    ._nc .stage1 .bg-red {
      background-color: #ff5500;
    }

    /**滑块按钮的icon**/
    ._nc .icon-slide-arrow {
      font-size: 24px;
      font-weight: 400;
    }

    ._nc .icon-ok {
      font-size: 24px;
      /* font-weight: bold; */
    }

    .nc-loading {
      width: 28px;
      height: 28px;
    }

    ._nc .icon-load-c {
      font-size: 24px;
      padding-top: 0;
      animation: rotation 1.5s infinite linear;
    }

    /**成功的样式**/
    ._nc .stage1 .track {
      border-radius: 4px;
    }
  </style>
  </head>
  <body>
    <div id="nc"></div>
    <script>
      var nc_token = [
        "YOUR_NOCAPTCHA_APPKEY",
        new Date().getTime(),
        Math.random()
      ].join(":");
      var nc = NoCaptcha.init({
        renderTo: "#nc",
        appkey: "YOUR_NOCAPTCHA_APPKEY",
        scene: "nc_activity_h5",
        token: nc_token,
        language: "cn",
        timeout: 10000,
        retryTimes: 5,
        bannerHidden: false,
        initHidden: false,
        callback: function(data) {
          data.token = nc_token
          data.scene = 'nc_activity'
          window.SlideJsInterface.getSlideData(JSON.stringify(data))
        }
      });
      NoCaptcha.setEnabled(true);
      NoCaptcha.upLang('cn', {
        'LOADING':"加载中...", 
        'SLIDER_LABEL': "请向右滑动验证", 
        'CHECK_Y':"验证通过", 
        'ERROR_TITLE':"非常抱歉，这出错了..." 
      });
      nc.reset();
      window.addEventListener('obnotro', (event) => {
        nc.reset();
      })
    </script>
  </body>
</html>"""

/**
 * A blank receiver, such as "" or "   ", returns null without calling Gson, so an empty callback
 * from the page reads as no result.
 */
fun String.toSliderCheckResult(): SlideDataBean? {
    return if (isBlank()) {
        null
    } else {
        try {
            // The anonymous TypeToken subclass passes the full SlideDataBean type to Gson. A new
            // Gson instance is built on every call.
            Gson().fromJson(
                this,
                object : TypeToken<SlideDataBean>() {}.type
            ) as? SlideDataBean
        } catch (e: Exception) {
            // Any parse failure, such as malformed JSON sent by the page, is mapped to null
            // instead of being thrown, so callers only need a null check.
            null
        }?.apply {
            // This runs only on a successful parse. It copies csessionid into session_id and
            // stores an empty string when csessionid is missing, so a parsed result never leaves
            // this function with session_id unset by this step.
            session_id = this.csessionid.orEmpty()
        }
    }
}
