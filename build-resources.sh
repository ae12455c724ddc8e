#!/bin/sh
# Run by the build (generate-sources) in target/: unpacks the AARs that the dependency plugin
# copied, puts their classes on the class path (the tests' own AARs on the test class path) and
# runs aapt once for R of the app and of each AAR package, and for the resource table app.ap_.
set -e
rm -rf aar gen && mkdir -p aar gen classes test-classes
S=''; P=''
for f in aars/*.aar test-aars/*.aar; do
  n=$(basename "$f" .aar); mkdir "aar/$n"; (cd "aar/$n" && jar xf "../../$f")
  out=classes; case $f in test-*) out=test-classes;; esac
  if [ -f "aar/$n/classes.jar" ]; then (cd $out && jar xf "../aar/$n/classes.jar"); fi
  if [ -n "$(ls "aar/$n/res" 2>/dev/null)" ]; then
    S="$S -S aar/$n/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages "${P#:}"
