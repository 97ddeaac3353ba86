#!/usr/bin/env bash
# Builds Vallarel from a clean checkout and runs the tests: ./build.sh [maven goals...] (default: test)
# 1. the AARs' classes as one jar (Maven puts no AAR on a class path) and their res, 2. R (the app's and each
# library's) and the resource APK with Debian's aapt, 3. the files of build-list.txt linked into target/listed-src, 4. Maven.
set -euo pipefail
cd "$(dirname "$0")"
export MAVEN_OPTS="${VALLAREL_MAVEN_OPTS:--Xmx6g -Xss8m}"
MVN="mvn -B -q"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ ! -f "$T/aar/aar-classes.jar" ] || [ ! -d "$T/aar/res" ]; then
  rm -rf "$T/aar/aars" "$T/aar/res" && mkdir -p "$T/aar/classes"
  $MVN dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$T/aar/aars"
  for a in "$T"/aar/aars/*.aar; do
    d="$T/aar/x/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -q -o "$a" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true
    [ -f "$T/aar/aar-classes.jar" ] || for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/aar/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/*.EC' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'; done
    d="$T/aar/res/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -q -o "$a" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  done
  [ -f "$T/aar/aar-classes.jar" ] || (cd "$T/aar/classes" && jar cf ../aar-classes.jar .)
  rm -rf "$T/aar/classes" "$T/aar/x"
fi
# mosby 3.1.1 (the MVP library) is built on the old support library: its classes are pointed at the AndroidX
# ones in the jar, as Gradle's Jetifier does (once: a jar already done is left alone)
python3 - "$T/aar/aar-classes.jar" <<'PY'
import re, struct, sys, zipfile, os
jar = sys.argv[1]
MAP = {'v4/app/Fragment': 'androidx/fragment/app/Fragment', 'v4/app/DialogFragment': 'androidx/fragment/app/DialogFragment',
       'v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
       'v4/app/BackstackAccessor': 'androidx/fragment/app/BackstackAccessor',
       'v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity', 'v4/util/ArrayMap': 'androidx/collection/ArrayMap',
       'v4/view/AbsSavedState': 'androidx/customview/view/AbsSavedState', 'v4/os/ParcelableCompat': 'androidx/core/os/ParcelableCompat',
       'v4/os/ParcelableCompatCreatorCallbacks': 'androidx/core/os/ParcelableCompatCreatorCallbacks'}
def name(n):
    return 'androidx/annotation/' + n[len('annotation/'):] if n.startswith('annotation/') else MAP[n]
def jetify(data):  # rewrites the names in the UTF8 entries of a class file's constant pool
    out, i, n, k = bytearray(data[:10]), 10, struct.unpack('>H', data[8:10])[0], 1
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i+1:i+3])[0]
            s = re.sub(rb'android/support/([A-Za-z0-9_/]+)', lambda m: name(m.group(1).decode()).encode(), data[i+3:i+3+ln])
            out += bytes([1]) + struct.pack('>H', len(s)) + s; i += 3 + ln
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i+1+size]; i += 1 + size
            if tag in (5, 6): k += 1
        k += 1
    return bytes(out + data[i:])
src = zipfile.ZipFile(jar)
if b'android/support/v7' not in src.read('com/hannesdorfmann/mosby3/mvp/MvpActivity.class'): sys.exit(0)
with zipfile.ZipFile(jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as dst:
    for e in src.infolist():
        data = src.read(e.filename)
        if e.filename.startswith('com/hannesdorfmann/mosby3/') and e.filename.endswith('.class'):
            data = jetify(data)
        elif e.filename == 'android/support/v4/app/BackstackAccessor.class':
            e.filename, data = 'androidx/fragment/app/BackstackAccessor.class', jetify(data)
        dst.writestr(e.filename, data)
src.close(); os.replace(jar + '.tmp', jar)
PY

rm -rf "$T/generated-sources/r" "$T/robolectric-config" "$T/lib-res" && mkdir -p "$T/generated-sources/r" "$T/robolectric-config/com/android/tools"
# the libraries' res as overlays of the app's: a copy, made readable for aapt of API 29 (prints the -S options)
cp -r "$T/aar/res" "$T/lib-res"
OVERLAYS=$(python3 - "$FRAMEWORK" src/main/res "$T/lib-res" <<'PY'
import os, re, sys, subprocess, xml.etree.ElementTree as ET
fw, app, root = sys.argv[1:4]
libs = sorted((d for d in os.listdir(root) if os.path.isdir(f'{root}/{d}/res')), key=lambda d: (
    re.search(r'package="([^"]+)"', open(f'{root}/{d}/AndroidManifest.xml').read()).group(1).startswith('android.support'), d))
libs = [f'{root}/{d}/res' for d in libs]  # overlays, first wins: the AndroidX/Google ones before the old support library
known = set(re.findall(r'spec resource \S+ android:(\w+/\S+): flags=0x4', subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True, check=True).stdout))
REF = re.compile(r'[@?]android:(?:(\w+)/)?([\w.]+)')
def unknown(v):  # names a framework resource that API 29 lacks
    return any(f"{t or 'attr'}/{n}" not in known for t, n in REF.findall(v or ''))
def files(d, values):
    for q in sorted(os.listdir(d)):
        if q.startswith('values') == values:
            for f in os.listdir(os.path.join(d, q)): yield q, os.path.join(d, q, f)
def load(f):
    for _, (p, uri) in ET.iterparse(f, ['start-ns']): re.match(r'ns\d', p) or ET.register_namespace(p, uri)
    return ET.parse(f).getroot()
def save(f, root):
    open(f, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding='unicode'))
def edit_xml(f, bad):  # drops the attributes that bad() rejects, in layouts, drawables, colours...
    s = open(f).read()
    s2 = re.sub(r'\s+([\w:]+)="([^"]*)"', lambda m: '' if bad(m.group(1), m.group(2)) else m.group(0), s)
    if s2 != s: open(f, 'w').write(s2)
    return s2 != s
seen, macros = set(), {}
for _, f in files(app, True):
    seen.update(re.findall(r'<attr [^>]*name="(\w+)"[^>]*format=', open(f).read()))
for d in libs:
    for _, f in files(d, True):
        macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', open(f).read()))
def demacro(v):
    while v and '@macro/' in v: v = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], v)
    return v
# 1. what API 29's aapt can't read: <macro>, <id>, % dimens, framework attrs of API 30+, attrs defined twice
for d in libs:
    for _, f in files(d, True):
        root = load(f)
        def walk(parent, styleable):
            names = set()
            for e in list(parent):
                n = e.get('name', '')
                e.text = demacro(e.text)
                if e.tag == 'macro' or unknown(e.text) or n.startswith('android:') and 'attr/' + n[8:] not in known:
                    parent.remove(e); continue
                if e.tag == 'id': e.tag = 'item'; e.set('type', 'id')
                if e.tag == 'dimen' and (e.text or '').endswith('%'): e.tag = 'item'; e.set('type', 'dimen'); e.set('format', 'fraction')
                if e.tag == 'attr':
                    if n in names: parent.remove(e); continue
                    names.add(n)
                    if n.startswith('android:') or n in seen and (e.get('format') or len(e)):
                        if not styleable: parent.remove(e); continue
                        e.attrib.pop('format', None); e[:] = []
                    elif e.get('format') or len(e): seen.add(n)
                if e.tag in ('declare-styleable', 'style', 'array', 'string-array', 'integer-array', 'plurals'):
                    walk(e, e.tag == 'declare-styleable')
        walk(root, False)
        save(f, root)
    for _, f in files(d, False):
        if f.endswith('.xml'):
            edit_xml(f, lambda a, v: unknown(v) or a.startswith('android:') and 'attr/' + a[8:] not in known)
            s = open(f).read(); open(f, 'w').write(demacro(s).replace('"@id/', '"@+id/'))
# 2. then what names a resource dropped in step 1, until nothing more goes
KIND = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}
def defined():
    out = set()
    for d in [app] + libs:
        for q, f in files(d, True):
            for e in load(f):
                out.add(f"{e.get('type') if e.tag == 'item' else KIND.get(e.tag, e.tag)}/{e.get('name')}")
                out.update('attr/' + a.get('name') for a in e if e.tag == 'declare-styleable' and (a.get('format') or len(a)))
        for q, f in files(d, False):
            out.add(q.split('-')[0] + '/' + os.path.basename(f).split('.')[0])
            if f.endswith('.xml'): out.update('id/' + i for i in re.findall(r'@\+id/(\w+)', open(f).read()))
    return out
changed = True
while changed:
    defs, changed = defined(), False
    def missing(v, style=False):
        m = re.match(r'\s*([@?])\*?(?:(\w+)/)?([\w.]+)\s*$', v or '')
        if style and v and not m and ':' not in v and '@' not in v: return 'style/' + v not in defs
        return bool(m and ':' not in v and (m.group(2) or m.group(1) == '?')) and f"{m.group(2) or 'attr'}/{m.group(3)}" not in defs
    for d in libs:
        for _, f in files(d, True):
            root, n = load(f), 0
            for parent in [root] + [e for e in root if e.tag in ('style', 'array', 'string-array', 'integer-array', 'plurals')]:
                for e in list(parent):
                    if missing(e.text) or e.tag == 'style' and missing(e.get('parent'), True): parent.remove(e); n += 1
            if n: save(f, root); changed = True
        for _, f in files(d, False):
            if f.endswith('.xml') and edit_xml(f, lambda a, v: missing(v)): changed = True
for d in libs:
    for q in os.listdir(d):
        if not os.listdir(os.path.join(d, q)): os.rmdir(os.path.join(d, q))
print(' '.join('-S ' + d for d in libs))
PY
)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $OVERLAYS -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --auto-add-overlay --output-text-symbols "$T/lib-res" >"$T/lib-res/aapt.log" 2>&1 \
  || { grep -v '^nothing matches overlay file' "$T/lib-res/aapt.log" >&2; exit 1; }
python3 - "$T/lib-res/R.txt" "$T/aar/res" "$T/generated-sources/r" <<'PY'
import os, re, sys, collections
# each library package gets an R of the symbols its R.txt lists, with the app's ids (as the Android Gradle plugin does)
rtxt, root, out = sys.argv[1:4]
ids = {tuple(l.split()[1:3]): l.split(' ', 3) for l in open(rtxt)}
pkgs = collections.defaultdict(set)
for d in os.listdir(root):
    if os.path.isfile(f'{root}/{d}/R.txt'):
        p = re.search(r'package="([^"]+)"', open(f'{root}/{d}/AndroidManifest.xml').read()).group(1)
        pkgs[p].update(tuple(l.split()[1:3]) for l in open(f'{root}/{d}/R.txt') if l.strip())
for p, syms in pkgs.items():
    if not syms: continue
    by = collections.defaultdict(list)
    for t, n in sorted(syms):  # android:lStar (API 31) can't be in API 29's styleables: the index of the library's own lStar
        j, _, _, v = ids.get((t, n)) or ids.get((t, n.replace('_android_', '_', 1))) or [None] * 4
        if j: by[t].append(f'    public static final {j} {n} = {v.strip()};\n')
    os.makedirs(f"{out}/{p.replace('.', '/')}", exist_ok=True)
    with open(f"{out}/{p.replace('.', '/')}/R.java", 'w') as f:
        f.write(f'package {p};\n\npublic final class R {{\n' + ''.join(f'  public static final class {t} {{\n' + ''.join(v) + '  }\n' for t, v in by.items()) + '}\n')
PY
cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.niobiumlabs.android.apps.vallarel
PROPS

mkdir -p stubs && rm -rf "$T/classes" "$T/test-classes" "$T/kotlin-ic" "$T/listed-src" && mkdir -p "$T/listed-src"
(cd src/main/java && shopt -s globstar nullglob && grep -v '^\s*\(#\|$\)' ../../../build-list.txt | while read -r g; do
  for f in $g; do [ -f "$f" ] && mkdir -p "$T/listed-src/$(dirname "$f")" && ln -sf "$PWD/$f" "$T/listed-src/$f"; done
done)

mvn -B --no-transfer-progress "${@:-test}"
