/* Stand-in for the cocos2d-x engine's native libraries libcocos2d and libcocosdenshion (not rebuilt
   here): empty, so that cocosLink's System.loadLibrary finds them. */
